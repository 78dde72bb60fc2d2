/*
 * Adds nothing to the GT framework model it extends; T passes straight through to GT_Model.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class DetailImageModel<T> extends GT.Frame.GT_Model<T> {
}
