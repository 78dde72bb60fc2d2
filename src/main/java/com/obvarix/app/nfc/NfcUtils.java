/*
 * Returns the device's default NFC adapter through the NfcManager system service, or null when
 * context is null.
 */
package com.obvarix.app.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

public class NfcUtils {
    public static NfcAdapter getNfcManager(Context context) {
        if (context == null) return null;
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        return nfcManager.getDefaultAdapter();
    }

}
