/*
 * Carries an auth provider name and two access tokens as plain strings. The class is Serializable
 * and none of the fields is transient, so the tokens are written out whenever an instance is
 * serialized.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;

public class SignBean implements Serializable {
    private String authProvider;                //授权提供者
    private String certAccessToken;            //授权鉴权token
    private String infoAccessToken;                    //授权数据token

    public String getAuthProvider() {
        return authProvider;
    }

    public void setAuthProvider(String authProvider) {
        this.authProvider = authProvider;
    }

    public String getCertAccessToken() {
        return certAccessToken;
    }

    public void setCertAccessToken(String certAccessToken) {
        this.certAccessToken = certAccessToken;
    }

    public String getInfoAccessToken() {
        return infoAccessToken;
    }

    public void setInfoAccessToken(String infoAccessToken) {
        this.infoAccessToken = infoAccessToken;
    }
}
