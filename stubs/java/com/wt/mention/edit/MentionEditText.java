/*
 * Stand-in for the wt mention library, written for this app from its callers: an EditText that
 * tells its EditDataListener when a single "@" or "#" is typed or inserted, and inserts mentions
 * in the form the app parses (utils/TopicAndCallString): "@name " and "#title ", in place of the
 * "@"/"#" just before the cursor, else at the cursor.
 */
package com.wt.mention.edit;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.wt.mention.bean.MentionTopic;
import com.wt.mention.bean.MentionUser;
import com.wt.mention.edit.listener.EditDataListener;

public class MentionEditText extends EditText {
    private EditDataListener editDataListener;

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editDataListener == null || count != 1) {
                    return;
                }
                char c = s.charAt(start);
                if (c == '@') {
                    editDataListener.onEditAddAt(s.toString(), start, start + 1);
                } else if (c == '#') {
                    editDataListener.onEditAddHashtag(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setEditDataListener(EditDataListener editDataListener) {
        this.editDataListener = editDataListener;
    }

    public void insert(MentionUser user) {
        insertMention('@', user.name);
    }

    public void insert(MentionTopic topic) {
        insertMention('#', topic.name);
    }

    /** Inserts text at the cursor, replacing any selection. */
    public void insertText(String text) {
        int a = Math.max(getSelectionStart(), 0);
        int b = Math.max(getSelectionEnd(), 0);
        getText().replace(Math.min(a, b), Math.max(a, b), text);
    }

    private void insertMention(char trigger, String name) {
        int cursor = Math.max(getSelectionEnd(), 0);
        int start = cursor > 0 && getText().charAt(cursor - 1) == trigger ? cursor - 1 : cursor;
        getText().replace(start, cursor, trigger + name + " ");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused && editDataListener != null) {
            editDataListener.onCloseEdit();
        }
    }
}
