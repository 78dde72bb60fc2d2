/* Stand-in for the fm rfidverify library, written for this app from its callers. */
package com.fm.rfidverify;

public interface VerifyCallback {
    /** Payload hex (response without its flags byte) and full response hex. */
    void onSuccess(String outUid, String helpData);

    /** 102 null tag, 103 no NfcV, 104 I/O failure, 107 any other exception. */
    void onResultCode(int resultCode);
}
