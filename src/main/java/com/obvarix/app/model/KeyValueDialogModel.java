/*
 * Generic subclass of GT.Frame.GT_Model that declares no members of its own.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class KeyValueDialogModel<T> extends GT.Frame.GT_Model<T> {
}
