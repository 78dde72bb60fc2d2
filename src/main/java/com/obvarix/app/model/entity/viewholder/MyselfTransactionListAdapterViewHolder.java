/*
 * Caches the views of one transaction row: toy name and image, an action text, two date texts, a
 * status text, a further plain view and a selection checkbox. All are resolved once by id in the
 * constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyselfTransactionListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView transactionToyName;
    public TextView toyDoBtn;
    public TextView transactionDisableDate;
    public TextView transactionSubmitDate;
    public TextView targetTV;// status
    /**
     * Kept as a plain View, so only general View calls such as visibility are available on it
     * without a cast.
     */
    public View textView45;
    public ImageView transactionToyImage;
    /**
     * Rows are recycled, so a checked state left here carries over to the next item bound into
     * this row unless it is set each time.
     */
    public CheckBox transactionCheckBox;

    public MyselfTransactionListAdapterViewHolder(View itemView) {
        super(itemView);

        transactionToyName = itemView.findViewById(R.id.transactionToyName);
        toyDoBtn = itemView.findViewById(R.id.toyDoBtn);
        transactionDisableDate = itemView.findViewById(R.id.transactionDisableDate);
        transactionSubmitDate = itemView.findViewById(R.id.transactionSubmitDate);
        targetTV = itemView.findViewById(R.id.targetTV);
        textView45 = itemView.findViewById(R.id.textView45);
        transactionToyImage = itemView.findViewById(R.id.transactionToyImage);
        transactionCheckBox = itemView.findViewById(R.id.transactionCheckBox);
    }
}
