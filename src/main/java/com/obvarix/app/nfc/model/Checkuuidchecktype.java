/*
 * Maps integer codes to three tag check types; makeByV falls back to nfc_hs01 for null or
 * unmatched input, so makeByV(2) gives nfc_hs02_puf and makeByV(5) gives nfc_hs01.
 */
package com.obvarix.app.nfc.model;

public enum Checkuuidchecktype {
    nfc_hs02_nopuf(1), nfc_hs02_puf(2), nfc_hs01(99);
    public final int value;

    Checkuuidchecktype(int v) {
        this.value = v;
    }

    public static Checkuuidchecktype makeByV(Integer vv) {
        if (vv == null) return Checkuuidchecktype.nfc_hs01;
        Checkuuidchecktype[] values = Checkuuidchecktype.values();
        for (int ii = 0; ii < values.length; ii++) {
            if (values[ii].value == vv) return values[ii];
        }
        return Checkuuidchecktype.nfc_hs01;
    }
}
