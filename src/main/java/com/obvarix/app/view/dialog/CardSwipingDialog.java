/*
 * Shows a bottom sheet while an NFC card is read. initView styles the window, binds the image and
 * text views, and hands this dialog and its binding model to the view model. A result arrives
 * through sendMessageDelayed, which posts a code to a main-thread handler; the handler notifies
 * the OnCardSwipeListener and then dismisses. onDestroy turns NFC off and drops pending messages.
 */
package com.obvarix.app.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.CardSwipingModel;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.view_model.CardSwipingViewModel;

/**
 * NFC 刷卡弹窗。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_card_swiping)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "dialog_card_swiping")
public class CardSwipingDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private CardSwipingViewModel viewModel;
    /**
     * Created together with the dialog and passed to the view model in initView, so both work on
     * the same instance.
     */
    private CardSwipingModel bindingModel = new CardSwipingModel();


    /**
     * setState passes these values to the view model. The handler acts only on the values 1 and
     * -1, which match STATE_SUCCESS and STATE_ERROR, so a STATE_DOING code posted through
     * sendMessageDelayed does nothing.
     */
    public static final int STATE_DOING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = -1;

    public ImageView image;
    public TextView text;
    private SignBean nfcSignBean;

    public void setNfcSignBean(SignBean nfcSignBean) {
        this.nfcSignBean = nfcSignBean;
    }

    public OnCardSwipeListener getOnCardSwipeListener() {
        return onCardSwipeListener;
    }

    public void setOnCardSwipeListener(OnCardSwipeListener onCardSwipeListener) {
        this.onCardSwipeListener = onCardSwipeListener;
    }

    private OnCardSwipeListener onCardSwipeListener;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#010203")));
        image = view.findViewById(R.id.image);
        text = view.findViewById(R.id.text);
        viewModel = new CardSwipingViewModel(this, bindingModel);
    }

    /**
     * Tied to the main looper, so the listener calls and dismiss run on the UI thread whichever
     * thread posted the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    if (getOnCardSwipeListener() != null) {
                        getOnCardSwipeListener().onError();
                    }
                    dismiss();
                    break;
                case 1:
                    if (getOnCardSwipeListener() != null) {
                        // Passes nfcSignBean as it stands when the message is handled, so
                        // setNfcSignBean must run before that moment.
                        getOnCardSwipeListener().onNfcSuccess(nfcSignBean);
                    }
                    dismiss();
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        viewModel.disableNfc();
        // Passing null removes every pending message. A result posted less than two seconds before
        // destruction therefore never reaches the listener or calls dismiss.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The message is handled 2000 ms after this call. For example, posting STATE_ERROR at t = 0
     * calls onError and dismisses at t = 2 s.
     */
    public void sendMessageDelayed(int what) {
        Message message = handler.obtainMessage();
        message.what = what;
        handler.sendMessageDelayed(message, 2 * 1000);
    }

    //卡片刷卡和活动签到的回调。
    public interface OnCardSwipeListener {
        void onNfcSuccess(SignBean bean);

        void onError();
    }

    public void setState(int state) {
        viewModel.setState(state);
    }

    /**
     * Fields declared in an interface are implicitly public static final, so these codes are
     * compile-time constants.
     */
    public interface ErrorCode {
        int NFC_DEVICE_NOT_SUPPORT = 101; // 101：当前设备不支持NFC功能
        int NFC_NO_INIT = 102; // 102：NFC功能未初始化
        int NFC_NO_NFCV = 103;//103：当前卡非ISO 15693/NFC-V协议卡
        int NFC_TAG_CONNECT_FAIL = 104;//104：连接标签失败
        int NFC_LABLE_START_OPEN = 105;
        int NFC_LABLE_CLOSE_OPEN = 106;
        int NFC_NO_ERROR = 107;//107: 无错误
    }
}
