package com.obvarix.app.api;

import com.obvarix.app.api.service.ApkVersionService;
import com.obvarix.app.api.service.BindEntityService;
import com.obvarix.app.api.service.InformationService;
import com.obvarix.app.api.service.LoginApiService;
import com.obvarix.app.api.service.MyselfApiService;
import com.obvarix.app.api.service.PublicApiService;
import com.obvarix.app.api.service.ShowApiService;
import com.obvarix.app.api.service.ToyMtmApiService;
import com.obvarix.app.api.service.ToyWikiApiService;

public class RetrofitHelper {

    /**
     * Each service gets its own Retrofit instance from ToyApi, even when it shares a base URL with
     * another service. All nine are built when the class loads, on first use of any getter.
     */
    private static LoginApiService loginApiService = ToyApi.getApiService(LoginApiService.class, "https://api.app.example");
    private static ToyWikiApiService toyWikiApiService = ToyApi.getApiService(ToyWikiApiService.class, "https://api.app.example");
    private static PublicApiService publicApiService = ToyApi.getApiService(PublicApiService.class,"https://api.app.example");
    private static MyselfApiService myselfApiService = ToyApi.getApiService(MyselfApiService.class,"https://api.app.example");
    private static ToyMtmApiService toyMtmApiService = ToyApi.getApiService(ToyMtmApiService.class, "https://api.app.example");
    private static ShowApiService showApiService = ToyApi.getApiService(ShowApiService.class,"https://api.app.example");
    /**
     * Downloads use a separate host.
     */
    private static ApkVersionService apkVersionService = ToyApi.getApiService(ApkVersionService.class,"https://download.app.example");
    /**
     * Binding uses its own host as well.
     */
    private static BindEntityService bindEntityService = ToyApi.getApiService(BindEntityService.class,"https://unique.app.example");
    private static InformationService informationService = ToyApi.getApiService(InformationService.class, "https://api.app.example");

    public static ApkVersionService getApkVersionService() {
        return apkVersionService;
    }

    public static PublicApiService getPublicApiService() {
        return publicApiService;
    }

    public static LoginApiService getLoginApiService() {
        return loginApiService;
    }

    public static ToyWikiApiService getToyWikiApiService() {
        return toyWikiApiService;
    }

    public static MyselfApiService getMyselfApiService(){
        return myselfApiService;
    }

    public static ToyMtmApiService getToyMtmApiService() {
        return toyMtmApiService;
    }

    public static BindEntityService getBindEntityService() { return bindEntityService; }

    public static ShowApiService getShowApiService() {
        return showApiService;
    }

    public static InformationService getInformationService() { return informationService; }
}
