/*
 * Stand-in for the fm rfidverify library (ISO 15693 commands), written for this app from its callers.
 * Frames go to the tag over NfcV; the tag is the device. Results follow the contract of the app's
 * nfc/NfcHs01: "100:" + hex(response without its flags byte, or 00 00) + ":" + hex(response), or a
 * bare code: 102 null tag, 103 tag without NfcV, 104 I/O failure, 107 any other exception.
 * The vendor commands (ActAuth, getHelpData) use the HS-01 frames the app itself sends.
 */
package com.fm.rfidverify;

import android.nfc.Tag;
import android.nfc.tech.NfcV;

import java.io.IOException;
import java.util.Arrays;

public class NfcRfidIso15693 {

    /** Read Single Block, addressed. */
    public static String readSingle(Tag tag, int block) {
        return send(tag, new byte[]{0x20, 0x20}, (byte) block);
    }

    /** Write Single Block, addressed; data is padded with zeros to whole 4-byte blocks. */
    public static String write(Tag tag, byte[] data, int block) {
        byte[] tail = new byte[1 + (data.length + 3) / 4 * 4];
        tail[0] = (byte) block;
        System.arraycopy(data, 0, tail, 1, data.length);
        return send(tag, new byte[]{0x20, 0x21}, tail);
    }

    /** Lock Block, addressed. */
    public static String LockBlock(Tag tag, int block) {
        return send(tag, new byte[]{0x20, 0x22}, (byte) block);
    }

    /** Get System Information, addressed. */
    public static String GetSystemInformation(Tag tag) {
        return send(tag, new byte[]{0x20, 0x2B});
    }

    /** Vendor read of helper data; uses the first 4 password bytes (fewer gives 107). */
    public static String getHelpData(Tag tag, byte s1, byte s2, byte[] password) {
        try {
            return send(tag, new byte[]{0x20, (byte) 0xD6, 0x1D}, s1, s2, password[0], password[1], password[2], password[3]);
        } catch (RuntimeException e) {
            return "107";
        }
    }

    /** Vendor active authentication with the first 4 password bytes; the result goes to the callback. */
    public static void ActAuth(Tag tag, byte[] password, VerifyCallback callback) {
        String result;
        try {
            result = send(tag, new byte[]{0x22, (byte) 0xC7, 0x1D}, password[0], password[1], password[2], password[3]);
        } catch (RuntimeException e) {
            result = "107";
        }
        String[] r = ArrayUtils.splitResult(result);
        if ("100".equals(r[0])) {
            callback.onSuccess(r[1], r[2]);
        } else {
            callback.onResultCode(Integer.parseInt(r[0]));
        }
    }

    /** Sends head + tag UID + tail and returns the result string. */
    private static String send(Tag tag, byte[] head, byte... tail) {
        if (tag == null) {
            return "102";
        }
        NfcV nfc = NfcV.get(tag);
        if (nfc == null) {
            return "103";
        }
        try {
            byte[] uid = tag.getId();
            byte[] frame = Arrays.copyOf(head, head.length + uid.length + tail.length);
            System.arraycopy(uid, 0, frame, head.length, uid.length);
            System.arraycopy(tail, 0, frame, head.length + uid.length, tail.length);
            if (!nfc.isConnected()) {
                nfc.connect();
            }
            byte[] response = nfc.transceive(frame);
            byte[] payload = response.length > 1 ? Arrays.copyOfRange(response, 1, response.length) : new byte[2];
            return "100:" + ArrayUtils.byte2hex(payload) + ":" + ArrayUtils.byte2hex(response);
        } catch (IOException e) {
            return "104";
        } catch (Exception e) {
            return "107";
        } finally {
            try {
                nfc.close();
            } catch (IOException ignored) {
            }
        }
    }
}
