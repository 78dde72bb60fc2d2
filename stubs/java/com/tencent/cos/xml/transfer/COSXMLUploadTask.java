/*
 * Stand-in for the Tencent COS SDK, written for this app from its callers. The upload starts once
 * the listener is set, on a background thread: PUT {baseUrl}/cos/{key} with the bytes (or the file
 * at srcPath) to the backend stand-in server, baseUrl being the system property
 * obvarix.api.baseUrl. A 2xx answer gives onSuccess with accessUrl = that URL, where the server
 * serves the bytes back; no property, an I/O error or another status gives onFail.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class COSXMLUploadTask {
    private final String key;
    private final byte[] data;
    private final String srcPath;

    COSXMLUploadTask(String key, byte[] data, String srcPath) {
        this.key = key;
        this.data = data;
        this.srcPath = srcPath;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        new Thread(() -> {
            String baseUrl = System.getProperty("obvarix.api.baseUrl");
            try {
                if (baseUrl == null || baseUrl.isEmpty()) {
                    throw new IllegalStateException("obvarix.api.baseUrl is not set");
                }
                String url = baseUrl + "/cos/" + key;
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setRequestMethod("PUT");
                    connection.setDoOutput(true);
                    try (InputStream in = data != null ? new ByteArrayInputStream(data) : new FileInputStream(srcPath);
                         OutputStream out = connection.getOutputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    int status = connection.getResponseCode();
                    if (status / 100 != 2) {
                        throw new IllegalStateException("PUT " + url + " answered " + status);
                    }
                } finally {
                    connection.disconnect();
                }
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = url;
                listener.onSuccess(null, result);
            } catch (Exception e) {
                listener.onFail(null, new CosXmlClientException("upload of " + key + " failed", e), null);
            }
        }, "cos-upload").start();
    }
}
