/*
 * Empty generic subclass of GT.Frame.GT_Model, adding no behaviour of its own.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

@SuppressWarnings("ALL")
public class InformationSettingsDialogModel<T> extends GT.Frame.GT_Model<T> {


}
