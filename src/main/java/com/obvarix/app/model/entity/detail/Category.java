/*
 * Three constants in declaration order, so the ordinals run official 0, agent 1, used 2.
 */
package com.obvarix.app.model.entity.detail;

/**
 * 购买渠道分组：官方自营、代理商、二手交易
 */
public enum Category {
    official, agent, used
}
