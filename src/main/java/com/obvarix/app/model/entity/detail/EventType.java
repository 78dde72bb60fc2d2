/*
 * Pairs each event constant with a fixed Chinese display message, which getMsg returns.
 */
package com.obvarix.app.model.entity.detail;

public enum EventType {
    add_toy("玩具诞生啦~"), add_evaluate("新增评价"),add_evaluation("新增评测"),add_pay("新增购买信息"),update_toy("更新玩具信息");

    private String msg;

    EventType(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
