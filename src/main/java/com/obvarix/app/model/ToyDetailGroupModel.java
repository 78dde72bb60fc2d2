package com.obvarix.app.model;

import com.gsls.gt.GT;

public class ToyDetailGroupModel<T> extends GT.Frame.GT_Model<T> {
}
