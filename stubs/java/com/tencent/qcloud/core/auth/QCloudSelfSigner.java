/* Stand-in for the Tencent QCloud core SDK, written for this app from its callers. */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.QCloudHttpRequest;

public interface QCloudSelfSigner {
    void sign(QCloudHttpRequest request) throws QCloudClientException;
}
