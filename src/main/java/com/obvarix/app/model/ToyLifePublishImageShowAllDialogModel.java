package com.obvarix.app.model;

import com.gsls.gt.GT;

//一生发表图片显示全部dialogmodel
public class ToyLifePublishImageShowAllDialogModel<T> extends GT.Frame.GT_Model<T> {
}
