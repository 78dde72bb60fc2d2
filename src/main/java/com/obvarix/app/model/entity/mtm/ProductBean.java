/*
 * Declares no fields or methods; it only marks the type as Serializable.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;

public class ProductBean implements Serializable {
}
