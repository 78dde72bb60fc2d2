/*
 * Wraps Android NFC reader mode and the com.fm.rfidverify tag library to read and authenticate
 * RFID tags. initNFC enables reader mode on the given Activity and stores each discovered Tag in
 * mTag. The UID read, the three verify methods and the card status check all work on that stored
 * tag. Library result strings are split into a code and data, and only a leading "100" lets a flow
 * go on. Other codes, and 107 for any exception, reach the caller through VerifyCallback.
 * disableNfc stops reader mode and drops the adapter.
 */
package com.obvarix.app.nfc;

import android.app.Activity;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;

import com.fm.rfidverify.ArrayUtils;
import com.fm.rfidverify.NfcRfidIso15693;
import com.fm.rfidverify.VerifyCallback;

public class Hs01RfidVerify {
    /**
     * Set by hasNfc during initNFC and reset to null by disableNfc, so a second disableNfc call
     * does nothing.
     */
    private NfcAdapter mNfcAdapter;
    private Context mContext;

    /**
     * Last tag passed to the reader callback; each new tag replaces it, and disableNfc does not
     * clear it.
     */
    private Tag mTag;

    public NfcAdapter getmNfcAdapter() {
        return mNfcAdapter;
    }

    public interface TagInterface {
        void success(Tag tag);
    }

    /**
     * Optional listener told about each discovered tag; when it is unset, the tag is still stored.
     */
    private TagInterface tagInterface;

    public void setTagInterface(TagInterface tagInterface) {
        this.tagInterface = tagInterface;
    }

    /**
     * Reader mode is enabled only when an adapter exists and is turned on, and then the context is
     * cast to Activity, so a non-Activity context fails there. The flags cover NFC-A, B, F, V and
     * barcode tags and skip the NDEF check.
     */
    public void initNFC(Context context) {
        mContext = context;
        if (hasNfc(context)) {
            mNfcAdapter.enableReaderMode((Activity) mContext, new NfcAdapter.ReaderCallback() {
                @Override
                public void onTagDiscovered(Tag tag) {
                    mTag=tag;
                    if (tagInterface!=null){
                        tagInterface.success(tag);
                    }
                }
            }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V | NfcAdapter.FLAG_READER_NFC_BARCODE | NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null);
        }
    }

    public void disableNfc(Activity act){
        if(mNfcAdapter!=null){
            mNfcAdapter.disableReaderMode(act);
            mNfcAdapter=null;
        }
    }

    /**
     * Also stores the default adapter in mNfcAdapter even when NFC is turned off, so
     * getmNfcAdapter can then return a non-null but disabled adapter.
     */
    private boolean hasNfc(Context context) {
        if (null == context) {
            return false;
        }
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        mNfcAdapter = manager.getDefaultAdapter();
        if (mNfcAdapter == null || !mNfcAdapter.isEnabled()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the tag ID as hex through ArrayUtils, or an empty string when no tag has been
     * discovered yet.
     */
    public String getStringUid() {
        String uid="";
        if(mTag!=null){
            uid= ArrayUtils.byte2hex(mTag.getId());
        }
        return uid;
    }


    /**
     * Calls NfcRfidIso15693.getHelpData seven times, with i = 0, 2, ..., 12 as second argument,
     * and joins the data parts. The first result whose code is not "100" is returned as is, so
     * callers get the library's error code rather than partial data.
     */
    private String[] getHelpData(byte[] password) {
        StringBuffer allHelpData = new StringBuffer();

        for (int i = 0; i < 14; i = i + 2) {
            String[] helpData = ArrayUtils.splitResult(NfcRfidIso15693.getHelpData(mTag, (byte) i, (byte) 1, password));
            if (String.valueOf(100).equals(helpData[0])) {
                allHelpData.append(helpData[1]); //寫入一次Data
            } else {
                return helpData;//返回錯誤代碼
            }
        }
        return new String[]{String.valueOf(100), allHelpData.toString()};//返回成功代碼
    }

    /**
     * Converts the hex password to bytes and authenticates through NfcHs01.ActAuth. On success
     * only the UID is forwarded, with null help data. Any exception while converting or
     * authenticating becomes code 107.
     */
    public void verifyHs01(String password,VerifyCallback verifyCallback){
        try {
            byte[] passwordBytes=ArrayUtils.HexString2Btyes(password);
            NfcHs01.ActAuth(mTag, passwordBytes, new VerifyCallback() {
                @Override
                public void onSuccess(String outUid, String helpData) {
                    verifyCallback.onSuccess(outUid,null);
                }

                @Override
                public void onResultCode(int resultCode) {
                    if(verifyCallback!=null){
                        verifyCallback.onResultCode(resultCode);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if(verifyCallback!=null){
                verifyCallback.onResultCode(107);
            }
        }
    }

    //通过读取辅助区数据，验证密码
    public void verifySm7Puf(String password,VerifyCallback verifyCallback){
        // Help data is read first with the same password, and a failure code stops the flow before
        // authentication. On success the collected help data, not the library's outHelpData, is
        // passed on.
        try {
            byte[] passwordBytes=ArrayUtils.HexString2Btyes(password);
            String[] helpData=getHelpData(passwordBytes);
            if(!String.valueOf(100).equals(helpData[0])){
                verifyCallback.onResultCode(Integer.parseInt(helpData[0]));
                return;
            }
            NfcRfidIso15693.ActAuth(mTag, passwordBytes, new VerifyCallback() {
                @Override
                public void onSuccess(String outUid, String outHelpData) {
                    verifyCallback.onSuccess(outUid,helpData[1]);
                }

                @Override
                public void onResultCode(int resultCode) {
                    if(verifyCallback!=null){
                        verifyCallback.onResultCode(resultCode);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if(verifyCallback!=null){
                verifyCallback.onResultCode(107);
            }
        }
    }

    /**
     * Same as verifySm7Puf without the help data read: it authenticates directly and reports the
     * UID with null help data.
     */
    public void verifySm7(String pwd,VerifyCallback verifyCallback){
        try {
            byte[] passwordBytes=ArrayUtils.HexString2Btyes(pwd);

            NfcRfidIso15693.ActAuth(mTag, passwordBytes, new VerifyCallback() {
                @Override
                public void onSuccess(String outUid, String helpData) {
                    verifyCallback.onSuccess(outUid,null);
                }

                @Override
                public void onResultCode(int resultCode) {
                    if(verifyCallback!=null){
                        verifyCallback.onResultCode(resultCode);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            if(verifyCallback!=null){
                verifyCallback.onResultCode(107);
            }
        }
    }

    /**
     * Reads block 27 and branches on its content. All zeros leads to the check, write and lock
     * below; "AAAAAAAA" reports 105; any other content reports 107; a failed read reports the
     * read's own code.
     */
    public void checkCardStatus(VerifyCallback verifyCallback){
        try {
            int block=27; //擴展區第九个塊
            String[] res=ArrayUtils.splitResult(NfcRfidIso15693.readSingle(mTag,block));
            if(String.valueOf(100).equals(res[0])){
                if("00000000".equals(res[1])){//未初始化，寫入guid再锁定
                    //读取系统信息 查看是否已经被锁定
                    String[] getSystemInfoRes=ArrayUtils.splitResult(NfcRfidIso15693.GetSystemInformation(mTag));
                    if(!String.valueOf(100).equals(getSystemInfoRes[0])){
                        verifyCallback.onResultCode(Integer.parseInt(getSystemInfoRes[0]));
                        return;
                    }
                    // The hex system information sits in the third field of the split result.
                    byte [] systemInfomation=ArrayUtils.HexString2Btyes(getSystemInfoRes[2]);

                    // 0x20 is bit 5 counting from zero, the sixth bit. When it is set, 106 is
                    // reported and nothing is written.
                    if((systemInfomation[14] & 0x20)>0){ //byte第6位是否为0来判断是否已经被锁定
                        verifyCallback.onResultCode(106);
                        return;
                    }

                    //寫入GUID
                    byte [] guid={(byte)0xAA,(byte)0xAA,(byte)0xAA,(byte)0xAA};
                    // Writes four 0xAA bytes, which read back as the "AAAAAAAA" value tested
                    // above, so a later check of the same tag takes the 105 branch.
                    String [] writeGuidRes= ArrayUtils.splitResult(NfcRfidIso15693.write(mTag,guid,block));
                    if(String.valueOf(100).equals(writeGuidRes[0])){
                        //锁定该块
                        //设置寫保護
                        String[] resLock=ArrayUtils.splitResult(NfcRfidIso15693.LockBlock(mTag,block));
                        // A successful write and lock ends with 105, the same code as an already
                        // initialized tag. If only the lock fails, the block has still been
                        // written.
                        if(String.valueOf(100).equals(resLock[0])){
                            verifyCallback.onResultCode(105);
                            return;
                        }else{
                            verifyCallback.onResultCode(Integer.parseInt(resLock[0]));
                            return;
                        }
                    }else {
                        verifyCallback.onResultCode(Integer.parseInt(writeGuidRes[0]));
                        return;
                    }

                }else if("AAAAAAAA".equals(res[1])){//已初始化，正品
                    verifyCallback.onResultCode(105);
                }else {
                    verifyCallback.onResultCode(107);
                }
            } else {
                verifyCallback.onResultCode(Integer.parseInt(res[0]));
            }
        }catch (Exception e){
            e.printStackTrace();
            if(verifyCallback!=null){
                verifyCallback.onResultCode(107);
            }
        }
    }

    /**
     * Returns a fixed string and does not query the tag or the library.
     */
    public String getVersionCode(){
        return "4.0.0";
    }
}
