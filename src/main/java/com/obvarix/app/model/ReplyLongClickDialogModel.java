package com.obvarix.app.model;

import com.gsls.gt.GT;

/**
 * 评论列表长按弹出对话框，回复，删除
 */
public class ReplyLongClickDialogModel <T> extends GT.Frame.GT_Model<T> {
}
