/*
 * Empty generic model extending GT.Frame.GT_Model, adding no members.
 */
package com.obvarix.app.model;

import com.gsls.gt.GT;

public class SearchProductModel<T> extends GT.Frame.GT_Model<T> {
}
