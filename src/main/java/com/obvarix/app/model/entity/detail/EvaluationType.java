/*
 * Maps each constant to an int code; declaration order differs, so ordinal() is not code.
 */
package com.obvarix.app.model.entity.detail;

public enum EvaluationType {
    video(1),paper(2),none(0);

    EvaluationType(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
