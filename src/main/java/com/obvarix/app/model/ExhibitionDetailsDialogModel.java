/*
 * Empty generic model that inherits all its behaviour from the GT framework model base.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class ExhibitionDetailsDialogModel<T> extends GT.Frame.GT_Model<T> {
}
