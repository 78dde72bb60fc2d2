package com.obvarix.app.model;

import com.gsls.gt.GT;

public class ToyDetailAddModel<T> extends GT.Frame.GT_Model<T> {
}
