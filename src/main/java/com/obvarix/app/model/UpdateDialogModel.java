/*
 * Adds no members of its own; it only binds GT's GT_Model base to type T.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class UpdateDialogModel<T> extends GT.Frame.GT_Model<T> {
}
