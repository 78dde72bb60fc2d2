/*
 * Holds the data binding id that stands for every bindable property.
 */
package com.obvarix.app;

public class BR {
	public static final int _all = 0;
}
