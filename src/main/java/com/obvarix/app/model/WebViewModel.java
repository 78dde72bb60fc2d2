/*
 * Adds nothing to GT.Frame.GT_Model; its type parameter passes straight through.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class WebViewModel<T> extends GT.Frame.GT_Model<T> {

}
