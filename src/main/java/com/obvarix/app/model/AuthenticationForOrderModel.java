/*
 * A generic model subclass with no members beyond what it inherits.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class AuthenticationForOrderModel<T> extends GT.Frame.GT_Model<T> {
}
