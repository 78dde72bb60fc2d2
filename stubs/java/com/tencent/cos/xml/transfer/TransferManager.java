/* Stand-in for the Tencent COS SDK, written for this app from its callers. The bucket is not used: every object goes to the backend stand-in server under its key (see COSXMLUploadTask). */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;

public class TransferManager {
    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
    }

    public COSXMLUploadTask upload(String bucket, String cosPath, byte[] data) {
        return new COSXMLUploadTask(cosPath, data, null);
    }

    /** uploadId is for resuming multipart uploads; every upload here is a single new PUT. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(cosPath, null, srcPath);
    }
}
