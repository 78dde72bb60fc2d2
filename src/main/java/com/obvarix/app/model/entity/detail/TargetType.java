package com.obvarix.app.model.entity.detail;

public enum TargetType {
    /**
     * Codes equal declaration order, starting with none at 0. Still rely on getCode(), since
     * reordering the constants changes ordinal() but not the code.
     */
    none(0),jd(1),tb(2),xy(3),other(4);

    TargetType(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
