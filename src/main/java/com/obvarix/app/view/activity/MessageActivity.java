/*
 * Shows badge counts for received comments, likes and system messages, and opens the matching list
 * screen when a row is tapped. The activity registers itself as the MessageActivityModel listener
 * in initView. Each onResume asks the model for counts, which come back through
 * onGetEvelyNotificationCount. The clear button's request comes back through onClearMessage, which
 * hides all three badges.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageActivityModel;
import com.obvarix.app.utils.UtilsConfig;

import org.apache.commons.lang3.StringUtils;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_message)
public class MessageActivity extends GT.GT_Activity.AnnotationActivity implements MessageActivityModel.OnMessageListener {
    private View statusBarView;
    private TextView messageHintComment,
            messageHintLike,
            messageHintSystem;
    private MessageActivityModel bindingModel = new MessageActivityModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        messageHintComment = findViewById(R.id.messageHintComment);
        messageHintLike = findViewById(R.id.messageHintLike);
        messageHintSystem = findViewById(R.id.messageHintSystem);

        // Light status-bar icons, and a spacer view sized to the status bar height so the content
        // starts below it.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // Must be set before any count or clear request, since every answer arrives through this
        // listener.
        bindingModel.setOnMessageListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched again on every resume, including when the user comes back from one of
        // the list screens.
        bindingModel.getEvelyNotificationCount();
    }

    @GT.Annotations.GT_Click({
            R.id.clearMessage,
            R.id.toBack,
            R.id.commentLayer,
            R.id.likeLayer,
            R.id.systemLayer
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.clearMessage:
                bindingModel.clearMessage();
                break;
            case R.id.commentLayer:
                startActivity(new Intent(this, MessageCommentActivity.class));
                break;
            case R.id.likeLayer:
                startActivity(new Intent(this, MessageLikeActivity.class));
                break;
            case R.id.systemLayer:
                startActivity(new Intent(this, MessageSystemActivity.class));
                break;
        }
    }

    @Override
    public void onGetEvelyNotificationCount(JSONObject result) {
        // Each count is read as a string under exactly these keys. fastjson returns null for a
        // missing key, and the checks below treat null like zero.
        String replyCount = result.getString("replyCount");
        String likeCount = result.getString("likeCount");
        String sysMsgCoount = result.getString("sysMsgCoount");

        // Null, empty and "0" hide the badge. Any other count is shown, capped as text: "7" shows
        // 7 and "150" shows 99+.
        if (!StringUtils.isEmpty(replyCount) && !"0".equals(replyCount)) {
            messageHintComment.setVisibility(View.VISIBLE);
            if (Integer.parseInt(replyCount) > 99)
                messageHintComment.setText("99+");
            else
                messageHintComment.setText(replyCount);
        } else
            messageHintComment.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(likeCount) && !"0".equals(likeCount)) {
            messageHintLike.setVisibility(View.VISIBLE);
            if (Integer.parseInt(likeCount) > 99)
                messageHintLike.setText("99+");
            else
                messageHintLike.setText(likeCount);
        } else
            messageHintLike.setVisibility(View.GONE);

        // Same rule for system messages: a count of "100" shows 99+.
        if (!StringUtils.isEmpty(sysMsgCoount) && !"0".equals(sysMsgCoount)) {
            messageHintSystem.setVisibility(View.VISIBLE);
            if (Integer.parseInt(sysMsgCoount) > 99)
                messageHintSystem.setText("99+");
            else
                messageHintSystem.setText(sysMsgCoount);
        } else
            messageHintSystem.setVisibility(View.GONE);
    }

    @Override
    public void onClearMessage() {
        // Hides the badges locally without asking the model for fresh counts.
        messageHintComment.setVisibility(View.GONE);
        messageHintLike.setVisibility(View.GONE);
        messageHintSystem.setVisibility(View.GONE);
    }
}
