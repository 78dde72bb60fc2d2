/*
 * Builds raw command frames for an HS-01 tag and exchanges them with the tag over NfcV. Each
 * public builder lays out a byte array: header bytes, then usually the tag's UID, then its
 * arguments. It passes the array to one of two private sendInstruct overloads, which connect,
 * transceive, close and report the response. The String overload encodes the outcome as text,
 * either "100:<payload hex>:<full response hex>" or a bare numeric code. The callback overload
 * reports the same outcomes through VerifyCallback. Each call opens and closes its own connection.
 */
package com.obvarix.app.nfc;

import android.nfc.Tag;
import android.nfc.tech.NfcV;

import com.fm.rfidverify.ArrayUtils;
import com.fm.rfidverify.VerifyCallback;

import java.io.IOException;
import java.util.Arrays;

public class NfcHs01 {
    static String TAG = "NfcV";

    private static byte[] bytes;
    /*
     * HS-01防伪标扩展指令：写数据
     * 数据按4字节补齐
     * */
    public static String write(Tag tag, byte[] data, int offset) {
        // Pads data with zeros up to a multiple of four, then frames it as two header bytes, the
        // offset byte and the data; unlike the other builders, no UID is sent.
        try {
            if(data.length % 4 != 0){
                // Rounds up to the next multiple of four: 5 bytes become 5 + (4 - 1) = 8, and a
                // 10-byte frame is sent; lengths already divisible by four skip this branch.
                byte[] nbytes= new byte[data.length+(4-(data.length % 4))];
                Arrays.fill(nbytes, (byte) 0);
                System.arraycopy(data,0,nbytes,0,data.length);
                data = nbytes;
            }
            byte[] bytes = new byte[data.length + 3];
            bytes[0] = 0x02;
            bytes[1] = 0x21;
            // Only the low 8 bits of offset survive the cast, so 256 is sent as 0.
            bytes[2] = (byte) offset;
            System.arraycopy(data, 0, bytes, 3, data.length);
            return sendInstruct(tag, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the frame, such as a null data array, is returned as
            // the code "107" instead of being thrown.
            return String.valueOf(107);
        }
    }

    /*
     * 获取防伪标系统信息
     * */
    public static String GetSystemInformation(Tag tag) {
        try {
            byte[] bytes;
            // Frame is two header bytes followed by the UID, so an 8-byte UID gives a 10-byte
            // frame.
            byte[] uid = tag.getId();
            bytes = new byte[uid.length + 2];
            bytes[0] = 0x20;
            bytes[1] = 0x2b;
            System.arraycopy(uid, 0, bytes, 2, uid.length);
            return sendInstruct(tag, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(107);
        }
    }

    /*
     * HS-01防伪标扩展指令：锁定数据
     * */
    public static String LockBlock(Tag tag, int position) {
        try {
            byte[] bytes;
            byte[] uid = tag.getId();
            // Layout is two header bytes, the UID, then the block number as one byte at index
            // uid.length + 2.
            bytes = new byte[uid.length + 3];
            bytes[0] = 0x20;
            bytes[1] = 0x22;
            System.arraycopy(uid, 0, bytes, 2, uid.length);
            bytes[uid.length + 2] = (byte) position;
            return sendInstruct(tag, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(107);
        }
    }

    /*
     * 读取块
     *
     * */
    public static String readSingle(Tag tag, int position) {
        try {
            byte[] bytes;
            byte[] uid = tag.getId();
            // Same layout as LockBlock; only the second header byte differs.
            bytes = new byte[uid.length + 3];
            bytes[0] = 0x20;
            bytes[1] = 0x20;
            System.arraycopy(uid, 0, bytes, 2, uid.length);
            bytes[uid.length + 2] = (byte) position;
            return sendInstruct(tag, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(107);
        }
    }

    /*
     * HS-01防伪标扩展指令：认证密码
     * 使用p的前8字节
     * */
    public static void Auth(Tag tag, byte[] p, VerifyCallback callback) {
        try {
            byte[] bytes;
            byte[] uid = tag.getId();
            // Layout is three header bytes, the UID, then exactly the first 8 bytes of p; an
            // 8-byte UID gives a 19-byte frame. A p shorter than 8 makes arraycopy throw, which is
            // reported as 107 through the callback.
            bytes = new byte[uid.length + 3 + 8];
            bytes[0] = 0x20;
            bytes[1] = (byte) 0xb1;
            bytes[2] = 0x1d;
            System.arraycopy(uid, 0, bytes, 3, uid.length);
            System.arraycopy(p, 0, bytes, uid.length + 3, 8);
            sendInstruct(tag, bytes, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(107);
            }
        }
    }

    /*
     * HS-01防伪标扩展指令：请求认证
     * */
    public static void ReqAuth(Tag tag, VerifyCallback callback) {
        try {
            byte[] bytes;
            byte[] uid = tag.getId();
            // Same three-byte header shape as Auth, but the UID is the only argument.
            bytes = new byte[uid.length + 3];
            bytes[0] = 0x20;
            bytes[1] = (byte) 0xb0;
            bytes[2] = 0x1d;
            System.arraycopy(uid, 0, bytes, 3, uid.length);
            sendInstruct(tag, bytes, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(107);
            }
        }
    }

    /*
     * 获取随机数
     * */
    public static void prefixAuth(Tag tag, VerifyCallback callback) {
        try {
            // The returned UID is discarded, but a null tag throws here and is reported as 107,
            // not the 102 that sendInstruct would give.
            tag.getId();
            // Fixed frame with no UID, so it is identical for every tag.
            byte[] bytes = new byte[]{0x26, 0x01, 0x00};
            sendInstruct(tag, bytes, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(107);
            }
        }
    }


    /*
     * HS-01防伪标扩展指令：活性认证
     * 使用p的前4字节
     * */
    public static void ActAuth(Tag tag, byte[] p, VerifyCallback callback) {
        try {
            byte[] bytes;
            byte[] uid = tag.getId();
            // Same shape as Auth, but only the first 4 bytes of p are appended.
            bytes = new byte[uid.length + 3 + 4];
            bytes[0] = 0x22;
            bytes[1] = (byte) 0xc7;
            bytes[2] = 0x1d;
            System.arraycopy(uid, 0, bytes, 3, uid.length);
            System.arraycopy(p, 0, bytes, uid.length + 3, 4);
            sendInstruct(tag, bytes, callback);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(107);
            }
        }
    }

    /*
     * HS-01防伪标扩展：按照帮助信息获取数据
     * */
    public static String getHelpData(Tag tag, byte s1, byte s2, byte[] ss) {
        try {
            byte[] bytes;
            byte[] uid = tag.getId();
            // Length is uid.length + 9: three header bytes, s1, s2 and the first 4 bytes of ss; an
            // 8-byte UID gives a 17-byte frame.
            bytes = new byte[uid.length + 2 + 2 + 4 + 1];
            bytes[0] = 0x20;
            bytes[1] = (byte) 0xd6;
            bytes[2] = 0x1d;
            System.arraycopy(uid, 0, bytes, 3, uid.length);
            bytes[uid.length + 3] = s1;
            bytes[uid.length + 3+1] = s2;
            System.arraycopy(ss, 0, bytes, uid.length + 3+2, 4);
            return sendInstruct(tag, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(107);
        }
    }


    /**
     * Uppercase digit table indexed by a nibble value from 0 to 15.
     */
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Writes two characters per byte, high nibble first; masking with 0xFF stops sign extension,
     * so (byte) 0xAB becomes 171 and then "AB". An empty array gives "".
     */
    public static String getHexString(byte[] bs) {
        char[] hexChars = new char[bs.length * 2];
        for (int j = 0; j < bs.length; j++) {
            int v = bs[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /*
     * 发送指令
     * 参数：
     * tag 标签对象
     * bytes 字节数组
     * */
    private static void sendInstruct(Tag tag, byte[] bytes, VerifyCallback callback) {
        // Callback form of the exchange: 102 for a null tag, 103 when NfcV.get yields null, 104
        // for an IOException and 107 for any other exception; on success it calls
        // onSuccess(payload hex, full response hex).
        if (tag == null && callback != null) {
            callback.onResultCode(102);
            return;
        }
        NfcV nfc = NfcV.get(tag);
        if (nfc == null && callback != null) {
            callback.onResultCode(103);
            return;
        }

        try {
            if (!nfc.isConnected()) {
                nfc.connect();
            }
            byte[] result = nfc.transceive(bytes);

            nfc.close();
            byte[] ddata;
            // The payload drops the first response byte: {0x00, 0x11, 0x22} gives {0x11, 0x22}. A
            // response of one byte or none is replaced by two zero bytes.
            if (result.length > 1) {
                ddata = new byte[result.length - 1];
                System.arraycopy(result, 1, ddata, 0, ddata.length);
            } else {
                ddata = new byte[]{0x00, 0x00};
            }
            if (callback != null) {
                callback.onSuccess(ArrayUtils.byte2hex(ddata),ArrayUtils.byte2hex(result));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(104);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResultCode(107);
            }
        } finally {
            // Closing in finally releases a connection that was opened before a transceive
            // failure.
            if (nfc != null) {
                try {
                    nfc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * String form of the exchange, with the same codes as the callback form returned as text.
     */
    private static String sendInstruct(Tag tag, byte[] bytes) {
        if (tag == null) {
            return String.valueOf(102);
        }

        NfcV nfc = NfcV.get(tag);
        if (nfc == null) {
            return String.valueOf(103);
        }
        try {
            if (!nfc.isConnected()) {
                nfc.connect();
            }

            byte[] result = nfc.transceive(bytes);
            nfc.close();

            byte[] ddata;
            if (result.length > 1) {
                ddata = new byte[result.length - 1];
                System.arraycopy(result, 1, ddata, 0, ddata.length);
            } else {
                ddata = new byte[]{0x00, 0x00};
            }
            // A response {0x00, 0xAB} yields "100:" + hex of {0xAB} + ":" + hex of {0x00, 0xAB};
            // the exact hex formatting comes from ArrayUtils.byte2hex.
            String ddd = "100:"+ArrayUtils.byte2hex(ddata)+":"+ArrayUtils.byte2hex(result);
            return ddd;
        } catch (IOException e) {
            e.printStackTrace();
            return String.valueOf(104);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(107);
        } finally {
            if (nfc != null) {
                try {
                    nfc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
