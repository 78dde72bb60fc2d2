/*
 * Serializable holder of avatar and nickname strings; with no serialVersionUID declared, the JVM
 * derives one from the class shape.
 */
package com.obvarix.app.model.entity.detail;

import java.io.Serializable;

public class ProductAccountBean implements Serializable {
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
