/*
 * Holds one token string, which is null until setToken is called.
 */
package com.obvarix.app.model.entity.login;

public class LoginBackBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
