/* Stand-in for the Tencent COS SDK, written for this app from its callers. The backend stand-in server needs no signed requests, so the credentials are not used. */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlSimpleService {
    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
    }
}
