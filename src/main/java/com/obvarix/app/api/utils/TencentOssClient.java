/*
 * Uploads a local file to a COS bucket using temporary STS keys. getStsData serves keys cached in
 * shared preferences under "Oss" while they are unexpired; otherwise it requests new keys from the
 * public API and caches them. uploadFile then builds a credential provider, service and
 * TransferManager from those keys for that one upload. HEIF images on Android P and later are
 * decoded and re-encoded as JPEG in memory before upload, while other files upload from their
 * path. The result reaches the caller only through OnUploadFileListener.
 */
package com.obvarix.app.api.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import com.gsls.gt.GT;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudSelfSigner;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.http.QCloudHttpRequest;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.oss.RequestTencentOssBean;
import com.obvarix.app.utils.FileUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class TencentOssClient {

    /**
     * Overwritten with a new provider each time keys are delivered in uploadFile; each service
     * keeps the provider it was built with.
     */
    private QCloudCredentialProvider myCredentialProvider;

    /**
     * Target bucket for every upload made by uploadFile.
     */
    String publicBucketName = "public-YOUR_APP_ID";
    String endpoint = "cos.ap-beijing.myqcloud.com";
    /**
     * Region passed to CosXmlServiceConfig for each upload.
     */
    String region = "ap-beijing";

    private QCloudSelfSigner myQCloudSelfSigner = new QCloudSelfSigner() {

        @Override
        public void sign(QCloudHttpRequest qCloudHttpRequest) throws QCloudClientException {

        }
    };

    /**
     * 获取临时密钥
     * @param onReceiveOssListener
     */
    public void getStsData(OnReceiveOssListener onReceiveOssListener) {
        // Reads the bean saved by an earlier successful fetch; a null result is treated as a cache
        // miss.
        RequestTencentOssBean requestTencentOssBean = MyApplication.getIntense().getSp().query("Oss", RequestTencentOssBean.class);
        // Cached keys are reused only while their expiry (in seconds) is later than the current time.
        // A missing or expired entry triggers a new STS request.
        if (requestTencentOssBean != null && requestTencentOssBean.getExpiredTime() * 1000L - System.currentTimeMillis() > 0) {
            // A cache hit answers synchronously on the calling thread, while the network path
            // answers later on the main thread.
            if (onReceiveOssListener != null) {
                onReceiveOssListener.onReceiveOss(requestTencentOssBean);
            }
        } else {
            // The fetch runs on the io scheduler and delivers on the main thread, so the cache
            // write and the listener callbacks run on the UI thread.
            RetrofitHelper.getPublicApiService().getSts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<RequestTencentOssBean>>() {
                @Override
                public void onSuccess(BaseResponse<RequestTencentOssBean> data) {
                    // Caches the new bean before notifying the listener, so later calls within its
                    // lifetime skip the network.
                    MyApplication.getIntense().getSp().save("Oss",data.getData());
                    if (onReceiveOssListener != null) {
                        onReceiveOssListener.onReceiveOss(data.getData());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Runs DefaultObserver's own error handling before reporting the failure to
                    // the caller.
                    super.onError(e);
                    if(onReceiveOssListener != null){
                        onReceiveOssListener.onFail();
                    }
                }
            });
        }
    }

    /**
     * width and height are not used for decoding; they only go into the remote file name. The
     * method can return before the upload finishes, and results arrive only through listener.
     */
    public void uploadFile(Context context, String path, int width, int height, OnUploadFileListener listener) {
        GT.log("path === " + path);
        //1.获取sts数据
        getStsData(new OnReceiveOssListener() {
            @Override
            public void onReceiveOss(RequestTencentOssBean tencentOssBean) {
                // A new provider, service and TransferManager are built on each call from this
                // bean, so each upload signs with the keys just delivered.
                myCredentialProvider = new MySessionCredentialProvider(tencentOssBean);
                // HTTPS is on and only the region is set here; the bucket name is given with each
                // upload.
                CosXmlServiceConfig config = new CosXmlServiceConfig.Builder().setRegion(region).isHttps(true).builder();
                CosXmlSimpleService simpleService = new CosXmlSimpleService(context, config, myCredentialProvider);
                TransferConfig transferConfig = new TransferConfig.Builder().build();
                TransferManager transferManager = new TransferManager(simpleService, transferConfig);

                // The suffix keeps the dot, e.g. "img/a.png" gives ".png". A path without a dot
                // gives an empty suffix.
                int dotIndex = path.lastIndexOf(".");
                String suffix = dotIndex >= 0 ? path.substring(dotIndex) : "";
                // Stays null when HEIF decoding or JPEG compression fails, which the check below
                // reports as a failure.
                COSXMLUploadTask task = null;
                // HEIF 图片先转成 JPEG 再上传
                if (isHEIF(path) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // The name always ends in .jpg here, whatever the source suffix, because the
                    // uploaded bytes are JPEG.
                    String fileName = tencentOssBean.getPath() + getOssFileName(".jpg", width, height);
                    Bitmap bitmap = null;
                    try {
                        ImageDecoder.Source source = ImageDecoder.createSource(new File(path));
                        // Decodes the whole image into memory; an IOException leaves bitmap null.
                        bitmap = ImageDecoder.decodeBitmap(source);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 is the highest JPEG setting; the entire encoded image is
                        // held in baos and uploaded as one byte array.
                        boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        if (result) {
                            task = transferManager.upload(publicBucketName, fileName, baos.toByteArray());
                            try {
                                baos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    String fileName = tencentOssBean.getPath() + getOssFileName(suffix, width, height);
                    // Uploads straight from the file path; a null upload id starts a new upload
                    // and does not resume one.
                    task = transferManager.upload(publicBucketName, fileName, path, null);
                }
                // In the HEIF branch this catches a failed decode or compression: the caller gets
                // onFail and no result listener is attached.
                if (task == null) {
                    if (listener != null) {
                        listener.onFail();
                    }
                    return;
                }
                task.setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        if (listener != null) {
                            listener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                        if (clientException != null) {
                            clientException.printStackTrace();
                        } else {
                            serviceException.printStackTrace();
                        }
                        if (listener != null) {
                            listener.onFail();
                        }
                    }
                });
            }

            // Key retrieval failed, so no upload is attempted.
            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onFail();
                }
            }
        });



    }

    /**
     * Uses the detected MIME type when it is non-empty. Otherwise it falls back to the extension,
     * matching only all-lower or all-upper case: "a.HEIC" gives true, while "a.Heic" gives false.
     */
    public boolean isHEIF(String path) {
        String mimeType = FileUtils.getMimeType(new File(path));
        if (StringUtils.isNotEmpty(mimeType)) {
            return mimeType.equalsIgnoreCase("image/heic") || mimeType.equalsIgnoreCase("image/heif");
        } else {
            return path != null && (path.endsWith(".heic") || path.endsWith(".HEIC")
                    || path.endsWith(".heif") || path.endsWith(".HEIF"));
        }
    }

    /**
     * 生成云端文件名
     * @param suffix
     * @return
     */
    public String getOssFileName(String suffix, int width, int height) {
        // Example: suffix ".png", width 1080, height 720 gives "/", a 17-digit timestamp in the
        // device's default time zone, a number from 0 to 999 that is not zero-padded, then
        // "_w_1080_h_720.png". The leading slash joins it to the bean's path prefix.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return "/" + sdf.format(new Date()) + (int) (Math.random() * 1000) + "_w_" + width + "_h_" + height + suffix;
    }

    /**
     * onSuccess carries the SDK result; onFail carries no cause, and any exception only goes to
     * the log.
     */
    public interface OnUploadFileListener {
        void onSuccess(CosXmlResult cosXmlResult);

        void onFail();
    }


    /**
     * Keys come from the cache or the network; onFail comes only from a failed network request.
     */
    public interface OnReceiveOssListener {
        void onReceiveOss(RequestTencentOssBean response);

        void onFail();
    }
}
