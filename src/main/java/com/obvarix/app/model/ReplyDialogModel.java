package com.obvarix.app.model;

import com.gsls.gt.GT;

/**
 * 回复编辑框
 */
public class ReplyDialogModel <T> extends GT.Frame.GT_Model<T> {
}
