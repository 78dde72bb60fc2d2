/*
 * Supplies the COS SDK with temporary session credentials from the STS bean given at construction.
 * The SDK calls fetchNewCredentials when the current credentials expire or on refresh(). Each call
 * rebuilds them from the same stored bean, so a refresh yields the bean's current values and sends
 * no request for new keys.
 */
package com.obvarix.app.api.utils;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.obvarix.app.model.entity.oss.RequestTencentOssBean;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    private RequestTencentOssBean tencentOssBean;

    public MySessionCredentialProvider(RequestTencentOssBean tencentOssBean){
        this.tencentOssBean = tencentOssBean ;
    }
    /**
     * 实现该方法，该方法会在 credentials 过期后异步回调
     * 或者手动调用 refresh()
     */
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // Start and expiry times come straight from the bean; TencentOssClient treats the expiry
        // as seconds since the epoch.
        return new SessionQCloudCredentials(
                this.tencentOssBean.getCredentials().getTmpSecretId(),
                this.tencentOssBean.getCredentials().getTmpSecretKey(),
                this.tencentOssBean.getCredentials().getSessionToken(),
                this.tencentOssBean.getStartTime(),
                this.tencentOssBean.getExpiredTime()
        );
    }
}
