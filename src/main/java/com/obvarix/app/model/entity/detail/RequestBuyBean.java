/*
 * Declares no fields or methods, so it carries no data of its own.
 */
package com.obvarix.app.model.entity.detail;

public class RequestBuyBean {
}
