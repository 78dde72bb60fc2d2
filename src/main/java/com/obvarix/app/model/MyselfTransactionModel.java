package com.obvarix.app.model;

import com.gsls.gt.GT;

/**
 * Explain  我的交易Model
 */

public class MyselfTransactionModel<T> extends GT.Frame.GT_Model<T> {
}
