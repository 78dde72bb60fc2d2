/*
 * Binds one form row per SnapshotBean, showing its title, a required marker and a hint. Rows whose
 * datatype is option or optionList are read-only and pass taps to an OnItemClickListener. Every
 * other row attaches a TextWatcher that copies its text into formDataSnapshotShow under the bean's
 * field name. Each bind first drops the watcher left on a recycled EditText and then refills the
 * field from formDataSnapshotShow, so typed values survive scrolling.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.AddToyFormAdapterViewHolder;

import java.util.HashMap;
import java.util.Map;

@GT.Annotations.GT_AnnotationAdapter(R.layout.add_toy_string_item_layout)
public class AddToyFormAdapter extends GT.Adapters.AnnotationAdapter<SnapshotBean, AddToyFormAdapterViewHolder> {
    @Override
    protected AddToyFormAdapterViewHolder onCreateViewHolder(View itemView) {
        return new AddToyFormAdapterViewHolder(itemView);
    }
    private Map<String,String> formDataSnapshot = new HashMap<>();
    /**
     * Stores the caller's map by reference, so values typed into text rows appear in that same
     * map; formDataSnapshot starts empty either way.
     */
    public AddToyFormAdapter(Context context, Map<String,String> formDataSnapshotShow) {
        super(context);
        this.formDataSnapshotShow=formDataSnapshotShow;
        this.formDataSnapshot= new HashMap<>();
    }

    /**
     * Starts with two fresh empty maps, replacing the ones from the field initialisers.
     */
    public AddToyFormAdapter(Context context) {
        super(context);
        this.formDataSnapshot= new HashMap<>();
        this.formDataSnapshotShow= new HashMap<>();

    }

    private OnItemClickListener onItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView(AddToyFormAdapterViewHolder holder, View itemView, int position, SnapshotBean snapshotBean, Context context) {
        super.initView(holder, itemView, position, snapshotBean, context);
        // The previous watcher is kept in the EditText tag; removing it first stops a recycled
        // view from writing this row's text under another row's field name.
        Object oldWatcher = holder.itemEditText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            holder.itemEditText.removeTextChangedListener((TextWatcher) oldWatcher);
            holder.itemEditText.setTag(null);
        }
        if (snapshotBean.isIsrequire()) {
            holder.isRequireTV.setVisibility(View.VISIBLE);
        } else {
            holder.isRequireTV.setVisibility(View.GONE);
        }
        // The title gets a trailing colon.
        holder.itemTitleTV.setText(snapshotBean.getFieldtitle() +":");

        // A sort value of exactly 1.001f selects a fixed example hint listing statue, figure and
        // blind box. Other rows get "please select" for option types or "please enter" otherwise,
        // followed by the title.
        if(snapshotBean.getSortv() == 1.001f){
            holder.itemEditText.setHint("雕像/手办/盲盒");
        }else{
            if(snapshotBean.getDatatype().equals("option")||snapshotBean.getDatatype().equals("optionList")) {
                holder.itemEditText.setHint("请选择" + snapshotBean.getFieldtitle());
            }else{
                holder.itemEditText.setHint("请输入" + snapshotBean.getFieldtitle());
            }
        }

        if(snapshotBean.getDatatype().equals("option")||snapshotBean.getDatatype().equals("optionList")) {
            holder.isOptionIV.setVisibility(View.VISIBLE);
            // Turning off focus in touch mode and hiding the cursor makes a tap reach the click
            // listener instead of opening the keyboard, so the field only shows what is stored for
            // it.
            holder.itemEditText.setFocusableInTouchMode(false);
            holder.itemEditText.setCursorVisible(false);
            holder.itemEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder, itemView, snapshotBean);
                    }
                }
            });
        }else{
            holder.isOptionIV.setVisibility(View.GONE);
            // Clears the click listener and restores focusability that an earlier option row may
            // have left on this recycled view.
            holder.itemEditText.setOnClickListener(null);
            holder.itemEditText.setFocusableInTouchMode(true);
            holder.itemEditText.setCursorVisible(true);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if(!TextUtils.isEmpty(snapshotBean.getDatatype())) {
                        snapshotBean.getDatatype().equals("String");
                    }
                    // Reads the whole current text on every change and overwrites this field's
                    // entry, so the map holds the latest full value rather than a delta.
                    formDataSnapshotShow.put(snapshotBean.getFieldname(),holder.itemEditText.getText().toString());
                }
            };
            holder.itemEditText.addTextChangedListener(watcher);
            // The watcher is stored in the tag so the next bind of this view can find and remove
            // it.
            holder.itemEditText.setTag(watcher);
        }



        // This runs after the watcher is attached, so setText fires afterTextChanged. For a text
        // row with no saved value, an empty string is stored under its field name, and a saved
        // value is written back unchanged. Option rows have no watcher and only display the stored
        // value.
        if(formDataSnapshotShow!=null&&formDataSnapshotShow.containsKey(snapshotBean.getFieldname())){
            holder.itemEditText.setText(formDataSnapshotShow.get(snapshotBean.getFieldname()));
        }else{
            holder.itemEditText.setText("");
        }

    }

    /**
     * Called for taps on option and optionList rows with the holder, the row view and the bean of
     * that row.
     */
    public interface OnItemClickListener {
        void onItemClick(AddToyFormAdapterViewHolder holder, View itemView, SnapshotBean snapshotBean);
    }

    /**
     * Returns the live map the watchers write into, not a copy.
     */
    public Map<String, String> getFormDataSnapshotShow() {
        return formDataSnapshotShow;
    }

    /**
     * Watchers read this field when text changes, so they write into the new map right away, but
     * rows already on screen keep their old text until they are rebound.
     */
    public void setFormDataSnapshotShow(Map<String, String> formDataSnapshotShow) {
        this.formDataSnapshotShow = formDataSnapshotShow;
    }

    private Map<String,String> formDataSnapshotShow = new HashMap<>();
    public Map<String, String> getFormDataSnapshot() {
        return formDataSnapshot;
    }

    public void setFormDataSnapshot(Map<String, String> formDataSnapshot) {
        this.formDataSnapshot = formDataSnapshot;
    }
}
