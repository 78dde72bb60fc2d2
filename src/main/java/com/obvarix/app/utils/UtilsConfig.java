/*
 * Holds app-wide constants such as service base URLs, storage keys, document links and a timeout.
 * It also has small static helpers: HMAC-SHA1 signing with hex output, status-bar height,
 * dp-to-pixel conversion and a count of calendar days between two dates. The helpers share no
 * state; genHMACToHex builds on genHMAC and bytesToHex, and bytesToHex builds on byteToHex.
 */
package com.obvarix.app.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class UtilsConfig {
    //线上登录
    public static final String baseUrl = "https://api.service-one.example";
    public static final String bindEntityBaseUrl = "https://onlyone.service-two.example";
    //分享
    public static final String shareBaseUrl = "https://app.service-two.example/share/";
    //下载
    public static final String apkVersionBaseUrl = "https://download.service-two.example";

    public static final String PHONE_KEY = "phone_key";
    public static final String TOKEN_KEY = "token_key";
    public static final String USER_INFO_KEY = "user_info_key";

    //http超时配置
    public static int DEFAULT_TIMEOUT = 5 * 1000;

    /**
     * Each constant maps to a lowercase sort-order string, read through getSortType.
     */
    public enum SortType {
        DESC("desc"), // 倒序
        ASC("asc"); // 顺序

        private SortType(String sortType) {
            this.sortType = sortType;
        }

        private String sortType;

        public String getSortType() {
            return sortType;
        }

        /**
         * Enum constants are single shared instances, so this changes the string for every user of
         * that constant for the rest of the process.
         */
        public void setSortType(String sortType) {
            this.sortType = sortType;
        }
    };

    //我的关于里面的隐私政策-链接-开始
    public static String PRIVACY_POLICY_URL = "https://docs.service-three.example/1.2.htm";
    //分享权益-链接
    public static String SHARED_BENEFITS_URL = "https://docs.service-three.example/1.5.jpg";
    //我的关于里面的用户协议-链接-开始
    public static String USER_AGREEMENT_URL = "https://docs.service-three.example/1.1.htm";

    //我的关于里面的APP Wiki说明-链接
    public static String ABOUT_TOY_WIKI = "https://docs.service-three.example/1.4.htm";

    //登录注册须知-链接
    public static String REGISTER_KNOW_URL = "https://docs.service-three.example/1.3.htm";

    //加入我们-链接
    public static String JOIN_US_URL = "https://docs.service-three.example/1.7.jpg";

    //AI-我的MTM-链接
    public static String MY_MTM_URL = "https://docs.service-three.example/1.6.jpg";


    //搜索历史key
    public static String SP_KEY_SEARCH_HISTORY = "search_history";

    //加密规则-密文1间隔-头尾
    public static String ciphertext1Host = ".service-one.example";
    public static String ciphertext1End = ".txt1";
    //密码明文
    public static String pwd_plaintext = "PASSWORD_PLACEHOLDER";

    //HmacSHA1加密
    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * Returns the raw 20-byte HMAC-SHA1 of data under key, with both encoded as UTF-8. If the
     * algorithm is unavailable or the key is rejected, it prints the message and returns null.
     */
    public static byte[] genHMAC(String data, String key) {
        byte[] result = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(
                    key.getBytes(StandardCharsets.UTF_8), HMAC_SHA1_ALGORITHM);
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signingKey);
            result = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            System.err.println(e.getMessage());
        }
        return result;
    }

    /**
     * Passes on null from genHMAC; otherwise it gives 40 lowercase hex characters by lowering
     * bytesToHex's uppercase output.
     */
    public static String genHMACToHex(String data, String key) {
        byte[] bs = genHMAC(data,key);
        if(bs == null)    return null;
        return bytesToHex(bs).toLowerCase();
    }

    /**
     * 将字节转为16进制
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        // Null or empty input yields an empty string rather than an error.
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                md5str.append(byteToHex(bytes[i]));
            }
        }
        return md5str.toString();
    }

    /**
     * 将字节转为16进制
     *
     * @param b
     * @return
     */
    public static String byteToHex(byte b) {
        // Masking with 0xFF treats the byte as unsigned, so -1 becomes 255 and "ff"; a value such
        // as 10 gives "a", which is padded to "0a" and returned as "0A".
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            //如果是一位的话，补0
            hex = "0" + hex;
        }
        return hex.toUpperCase();
    }

    /**
     * Matches genHMACToHex only where the default charset encodes key and data the same way as
     * UTF-8, because getBytes() here uses the platform default. Errors are thrown rather than
     * turned into null.
     */
    public static String encrypt(String key, String data) throws NoSuchAlgorithmException, InvalidKeyException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), HMAC_SHA1_ALGORITHM);
        Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
        mac.init(secretKeySpec);
        byte[] rawHmac = mac.doFinal(data.getBytes());
        StringBuilder sb = new StringBuilder();
        for (byte b : rawHmac) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Activity context){
        int statusBarHeight = 0;
        // On API 28 and later, a display cutout's safe top inset is used when the window insets
        // expose one. Otherwise, including when insets are null before the decor view is attached,
        // it falls back to the system status_bar_height dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = context.getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                DisplayCutout displayCutout= windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    return displayCutout.getSafeInsetTop();
                }
            }
        }
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, and the height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取两个日期相隔天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int getDaysDifference(Date date1, Date date2) {
        // Counts calendar days inclusively. Both dates are cut to local midnight, so the same day
        // gives 1 and Monday 23:00 to Tuesday 01:00 gives 2. If date2 is earlier, the result drops
        // to 0 or below.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        // 将小时、分钟、秒都设置为 0，以便只比较日期
        calendar1.set(Calendar.HOUR_OF_DAY, 0);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.MILLISECOND, 0);

        // 计算相隔天数
        long milliseconds1 = calendar1.getTimeInMillis();
        long milliseconds2 = calendar2.getTimeInMillis();
        long diff = milliseconds2 - milliseconds1;
        // Rounding instead of truncating absorbs 23- or 25-hour days across daylight-saving
        // changes, where the gap is not an exact multiple of 24 hours.
        long diffDays = Math.round(diff / (double) (24 * 60 * 60 * 1000));
        return (int) diffDays +1;
    }

}
