package com.obvarix.app.model;

import com.gsls.gt.GT;

/**
 * 同意协议的界面
 */
public class AgreeProtocolModel<T> extends GT.Frame.GT_Model<T> {
}
