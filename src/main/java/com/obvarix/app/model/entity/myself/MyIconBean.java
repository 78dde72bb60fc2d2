/*
 * Entry that pairs a drawable id, a label and an Activity class with an optional uid; values are
 * set only by the constructors, since there are no setters.
 */
package com.obvarix.app.model.entity.myself;

public class MyIconBean {
    // drawable 资源 id
    private int icon;
    private String text;
    private Class<?> activity;
    private String uid;

    /**
     * The three-argument form passes null, so uid is null.
     */
    public MyIconBean(int icon, String text, Class<?> activity) {
        this(icon, text, activity, null);
    }

    public MyIconBean(int icon, String text, Class<?> activity, String uid) {
        this.icon = icon;
        this.text = text;
        this.activity = activity;
        this.uid = uid;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }

    public Class<?> getActivity() {
        return activity;
    }

    public String getUid() {
        return uid;
    }
}
