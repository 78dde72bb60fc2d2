/*
 * Declares a type-parameterised model that adds no members to GT.Frame.GT_Model.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class OptionStaticModel<T> extends GT.Frame.GT_Model<T> {
}
