/*
 * Empty generic model that subclasses GT.Frame.GT_Model, with no members of its own.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class ShowSettingsDialogModel<T> extends GT.Frame.GT_Model<T> {

}
