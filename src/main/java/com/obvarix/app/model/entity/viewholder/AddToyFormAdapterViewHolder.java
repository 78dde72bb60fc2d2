/*
 * Holds the views of one form row: the required marker, the title, the input field and the
 * optional marker. They are found once in the constructor so rebinding a recycled row needs no
 * lookups.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class AddToyFormAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView isRequireTV;
    /**表单名称*/
    public TextView itemTitleTV;
    /**表单填写内容*/
    public EditText itemEditText;
    /**是否选填*/
    public View isOptionIV;

    public AddToyFormAdapterViewHolder(View view) {
        super(view);
        isRequireTV = (TextView) view.findViewById(R.id.isRequireTV);
        itemTitleTV = (TextView) view.findViewById(R.id.itemTitleTV);
        itemEditText = (EditText) view.findViewById(R.id.itemEditText);
        // Kept as a plain View, so any widget type works for this id. The other fields are cast
        // and throw ClassCastException if the layout uses a different class.
        isOptionIV = view.findViewById(R.id.isOptionIV);
    }
}
