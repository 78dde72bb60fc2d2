/*
 * Declares an empty generic model type built on GT's GT_Model.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class ToyAuthenticationErrorModel<T> extends GT.Frame.GT_Model<T> {
}
