/*
 * Declares no fields or methods and holds no data of its own.
 */
package com.obvarix.app.model.entity.index;

public class MainViewIndexChildBean {
}
