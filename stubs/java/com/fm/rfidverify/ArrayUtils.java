/* Stand-in for the fm rfidverify library (hex helpers), written for this app from its callers. */
package com.fm.rfidverify;

public class ArrayUtils {
    /** Upper-case hex, no separators: 00 12 34 gives "001234". */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    /** Even-length hex of either case; anything else throws. */
    public static byte[] HexString2Btyes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex: " + hex);
            }
            bytes[i] = (byte) (hi << 4 | lo);
        }
        return bytes;
    }

    /** "100:payload:full" gives its three fields (empty ones kept); a bare error code gives one. */
    public static String[] splitResult(String result) {
        return result.split(":", -1);
    }
}
