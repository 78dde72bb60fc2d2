package com.obvarix.app.model;

import com.gsls.gt.GT;

/**
 * 发现日历的数据
 */
public class CalendarModel<T> extends GT.Frame.GT_Model<T> {
}
