package com.obvarix.app.model;

import com.gsls.gt.GT;

/**
 * Generic subclass of the GT framework's GT_Model with no members of its own.
 */
public class MtmAddHintDialogModel<T>  extends GT.Frame.GT_Model<T> {
}
