/* Stand-in for the wt mention library, written for this app from its callers. */
package com.wt.mention.bean;

/** Inserted as "@name "; the text carries the name only, so the id is not kept. */
public class MentionUser {
    public final String name;

    public MentionUser(String id, String name) {
        this.name = name;
    }
}
