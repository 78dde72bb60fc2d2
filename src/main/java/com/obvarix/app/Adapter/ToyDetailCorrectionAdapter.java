/*
 * Renders each SnapshotBean as a correction row showing the field title, the old value, and an
 * editor picked from the bean's datatype string. getItemViewType turns that string into a number.
 * onCreateViewHolder builds the row shell, and its inner holder inflates the matching editor
 * layout into frameLayer. onBindViewHolder then casts that inner holder back using the same
 * number. Typed rows copy every text change into the bound bean through a TextWatcher, while
 * picker rows pass the bean to OnItemClickListener. Watchers live in a position-indexed array
 * shared by all rows, so each text bind can strip them all from a recycled editor before loading a
 * value.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.SnapshotDateViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotDoubleViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotImgViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotIntegerViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotOptionViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotPhotoViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotSelectProductViewHolder;
import com.obvarix.app.model.entity.viewholder.SnapshotStringViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rows are keyed by view type numbers 0 to 10. The same numbers must stay in step across
 * getItemViewType, inflateView and the switch in onBindViewHolder, or a cast in bind fails.
 */
public class ToyDetailCorrectionAdapter extends RecyclerView.Adapter<ToyDetailCorrectionAdapter.ToyDetailCorrectionViewHolder> {
    private Context context;
    private List<SnapshotBean> data = new ArrayList<>();
    /**
     * One watcher per adapter position: the one built on the last bind of that position, kept so
     * the next bind can detach it.
     */
    private TextWatcher [] textWatchers;
    /**
     * May be null. Click handlers read this field when clicked, not when bound, so a listener set
     * after binding still receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public ToyDetailCorrectionAdapter(Context context,  List<SnapshotBean> data) {
        this.context = context;
        // Keeps the caller's list itself, so text typed into rows is written into the caller's
        // beans, and any change to the list must be followed by a notify call.
        this.data = data;
        // Watchers are indexed by position; the array grows when a later position is bound.
        textWatchers = new TextWatcher[100];
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
        // Forces a rebind of every row.
        notifyDataSetChanged();
    }

    /**
     * Non-static so inflateView can use the adapter's context. The view type is fixed at creation,
     * so one holder only ever hosts one kind of editor.
     */
    public class ToyDetailCorrectionViewHolder extends RecyclerView.ViewHolder {
        public TextView fieldNameText;
        public TextView oldValueText;
        public FrameLayout frameLayer;
        /**
         * Editor-specific holder created by inflateView. It stays null when the view type matches
         * no case, which leaves frameLayer empty.
         */
        public RecyclerView.ViewHolder viewHolder;
        public ToyDetailCorrectionViewHolder(View itemView, int viewType) {
            super(itemView);
            fieldNameText = itemView.findViewById(R.id.fieldNameText);
            oldValueText = itemView.findViewById(R.id.oldValueText);
            frameLayer = itemView.findViewById(R.id.frameLayer);

            // Clears whatever the row layout puts inside frameLayer, so the inflated editor is its
            // only child.
            frameLayer.removeAllViews();
            View view = inflateView(viewType);
            if(view != null){
                frameLayer.addView(view);
            }
        }

        /**
         * Inflates without attaching so the constructor adds the view itself, and sets viewHolder
         * as a side effect. Types 3 to 5 share the date layout and 8 and 9 share the option
         * layout; any other number returns null.
         */
        private View inflateView(int viewType){
            View view = null;
            switch (viewType){
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_string_item_layout, frameLayer,false);
                    viewHolder = new SnapshotStringViewHolder(view);
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_integer_item_layout, frameLayer,false);
                    viewHolder = new SnapshotIntegerViewHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_double_item_layout, frameLayer,false);
                    viewHolder = new SnapshotDoubleViewHolder(view);
                    break;
                case 3:
                case 4:
                case 5:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_date_item_layout, frameLayer,false);
                    viewHolder = new SnapshotDateViewHolder(view);

                    break;
                case 6:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_photo_item_layout, frameLayer,false);
                    viewHolder = new SnapshotPhotoViewHolder(view);

                    break;
                case 7:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_add_img_item_layout, frameLayer,false);
                    viewHolder = new SnapshotImgViewHolder(view);

                    break;
                case 8:
                case 9:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_option_item_layout, frameLayer,false);
                    viewHolder = new SnapshotOptionViewHolder(view);
                    break;
                case 10:
                    view = LayoutInflater.from(context).inflate(R.layout.add_toy_select_product_item_layout, frameLayer,false);
                    viewHolder = new SnapshotSelectProductViewHolder(view);
                    break;
            }
            return view;
        }
    }

    @NonNull
    @Override
    public ToyDetailCorrectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached; RecyclerView adds the
        // returned holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_correction,parent,false);
        return new ToyDetailCorrectionViewHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ToyDetailCorrectionViewHolder holder, final int position) {
        // Captured as final so the listeners built below write to, or report, the bean at this
        // position. A recycled holder gets new listeners pointing at its new bean.
        final SnapshotBean bean = data.get(position);
        // Grows the watcher array before indexing it. Example: binding position 100 with length
        // 100 gives max(101, 200) = 200 slots; binding position 450 with length 200 gives max(451,
        // 400) = 451.
        if(position >= textWatchers.length){
            textWatchers = Arrays.copyOf(textWatchers, Math.max(position + 1, textWatchers.length * 2));
        }

        holder.fieldNameText.setText(bean.getFieldtitle());
        // A null old value shows as an empty string; any other value shows its toString.
        holder.oldValueText.setText(bean.getOldValue() != null ? bean.getOldValue().toString() : "");

        // Uses the same mapping that chose the holder's layout, so each cast below matches the
        // inner holder built for this type.
        switch (getItemViewType(position)){
            case 0:
                SnapshotStringViewHolder stringViewHolder = (SnapshotStringViewHolder) holder.viewHolder;
                stringViewHolder.itemTitleTV.setText(bean.getFieldtitle() + ":");
                stringViewHolder.itemEditText.setHint("请输入" + bean.getFieldtitle());
                stringViewHolder.isOptionIV.setVisibility(View.GONE);
                // Detach before setText, so loading the stored value does not run any watcher left
                // on this editor by an earlier bind.
                detachWatchers(stringViewHolder.itemEditText);
                if(bean.getNewValue() != null){
                    stringViewHolder.itemEditText.setText(bean.getNewValue().toString());
                }else {
                    stringViewHolder.itemEditText.setText("");
                }
                // The watcher is built on every bind and writes to the bean bound now.
                    textWatchers[position] = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) { }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The raw text is stored as both the new value and its ids, with no
                            // trimming or parsing.
                            bean.setNewValue(s.toString());
                            bean.setNewValueIds(s.toString());
                        }
                    };
                // Attached only after setText, so loading the stored value does not itself write
                // back into the bean.
                stringViewHolder.itemEditText.addTextChangedListener(textWatchers[position]);
                break;
            case 1:
                SnapshotIntegerViewHolder integerViewHolder = (SnapshotIntegerViewHolder) holder.viewHolder;
                integerViewHolder.itemTitleTV.setText(bean.getFieldtitle() + ":");
                integerViewHolder.itemEditText.setHint("请输入" + bean.getFieldtitle());
                integerViewHolder.isOptionIV.setVisibility(View.GONE);
                // Same detach, load, then attach order as the string row, for the same reason.
                detachWatchers(integerViewHolder.itemEditText);
                if(bean.getNewValue() != null){
                    integerViewHolder.itemEditText.setText(bean.getNewValue().toString());
                }else {
                    integerViewHolder.itemEditText.setText("");
                }
                    textWatchers[position] = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) { }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Kept as text, not parsed to a number; clearing the editor stores an
                            // empty string.
                            bean.setNewValue(s.toString());
                            bean.setNewValueIds(s.toString());
                        }
                    };
                integerViewHolder.itemEditText.addTextChangedListener(textWatchers[position]);
                break;
            case 2:
                SnapshotDoubleViewHolder doubleViewHolder = (SnapshotDoubleViewHolder) holder.viewHolder;
                doubleViewHolder.itemTitleTV.setText(bean.getFieldtitle() + ":");
                doubleViewHolder.itemEditText.setHint("请输入" + bean.getFieldtitle());
                doubleViewHolder.isOptionIV.setVisibility(View.GONE);
                detachWatchers(doubleViewHolder.itemEditText);
                if(bean.getNewValue() != null){
                    doubleViewHolder.itemEditText.setText(bean.getNewValue().toString());
                }else {
                    doubleViewHolder.itemEditText.setText("");
                }
                    textWatchers[position] = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) { }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Stored as text without parsing, as in the integer row.
                            bean.setNewValue(s.toString());
                            bean.setNewValueIds(s.toString());
                        }
                    };
                doubleViewHolder.itemEditText.addTextChangedListener(textWatchers[position]);
                break;
            case 3:
            case 4:
            case 5:
                // All three date types share one holder. The value is shown read-only here, and
                // picking a date is left to the listener, which receives the bean.
                SnapshotDateViewHolder dateViewHolder = (SnapshotDateViewHolder) holder.viewHolder;
                dateViewHolder.itemTitleTV.setText(bean.getFieldtitle() + ":");
                dateViewHolder.itemTextView.setHint("请选择" + bean.getFieldtitle());
                dateViewHolder.isOptionIV.setVisibility(View.VISIBLE);
                if(bean.getNewValue() != null){
                    dateViewHolder.itemTextView.setText(bean.getNewValue().toString());
                }else {
                    dateViewHolder.itemTextView.setText("");
                }
                // setOnClickListener replaces the listener from an earlier bind, so unlike the
                // text watchers no detach step is needed for recycled rows.
                dateViewHolder.itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener != null){
                            onItemClickListener.onItemClick(bean);
                        }
                    }
                });
                break;
            case 8:
            case 9:
                SnapshotOptionViewHolder optionViewHolder = (SnapshotOptionViewHolder) holder.viewHolder;
                optionViewHolder.itemTitleTV.setText(bean.getFieldtitle() + ":");
                // Only a sort value exactly equal to 1.001f gets the fixed hint in the comment;
                // any other value gets the prompt built from the field title.
                if(bean.getSortv() == 1.001f){//雕像/手办/盲盒
                    optionViewHolder.itemTextView.setHint("雕像/手办/盲盒");
                }else {
                    optionViewHolder.itemTextView.setHint("请选择" + bean.getFieldtitle());
                }
                optionViewHolder.isOptionIV.setVisibility(View.VISIBLE);
                if(bean.getNewValue() != null){
                    optionViewHolder.itemTextView.setText(bean.getNewValue().toString());
                }else {
                    optionViewHolder.itemTextView.setText("");
                }
                // Tapping the text, not the whole row, hands the bean to the listener; nothing
                // happens when no listener is set.
                optionViewHolder.itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener != null){
                            onItemClickListener.onItemClick(bean);
                        }
                    }
                });
                break;
            case 10:
                // Same read-only display and click hand-off as the option row, with its own
                // layout.
                SnapshotSelectProductViewHolder selectViewHolder = (SnapshotSelectProductViewHolder) holder.viewHolder;
                selectViewHolder.itemTitleTV.setText(bean.getFieldtitle() + ":");
                selectViewHolder.itemTextView.setHint("请选择" + bean.getFieldtitle());
                selectViewHolder.isOptionIV.setVisibility(View.VISIBLE);
                if(bean.getNewValue() != null){
                    selectViewHolder.itemTextView.setText(bean.getNewValue().toString());
                }else {
                    selectViewHolder.itemTextView.setText("");
                }
                selectViewHolder.itemTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClickListener != null){
                            onItemClickListener.onItemClick(bean);
                        }
                    }
                });
                break;
        }
    }

    // Maps the field's data type to a view type; unknown types are shown as plain text
    @Override
    public int getItemViewType(int position) {
        // The datatype must be non-null, since a switch on a null String throws
        // NullPointerException. Example: both 'optionStatic' and 'option' give 8, while 'String'
        // and any unlisted name give 0.
        switch (data.get(position).getDatatype()){
            case "Integer": return 1;
            case "Double": return 2;
            case "Datetime-y": return 3;
            case "Datetime-ym": return 4;
            case "Datetime-ymd": return 5;
            case "photo": return 6;
            case "photoList": return 7;
            case "optionStatic":
            case "option":  return 8;
            case "optionList":  return 9;
            case "selectProduct":  return 10;
            case "String":
            default:return 0;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Detaches every watcher this adapter made from the editor, whichever row bound it before. */
    private void detachWatchers(EditText editText) {
        // Removing a watcher the editor does not hold has no effect, so every non-null slot can be
        // tried.
        for(TextWatcher watcher : textWatchers){if(watcher != null){editText.removeTextChangedListener(watcher);}}
    }

    /**
     * onItemClick is invoked from the date, option and select-product rows with the bean bound to
     * that row.
     */
    public interface OnItemClickListener{
        void onItemClick(SnapshotBean bean);
        void onChangePhoto(SnapshotBean bean, String url);
        void onAddImages(SnapshotBean bean, List<String> images);
    }
}
