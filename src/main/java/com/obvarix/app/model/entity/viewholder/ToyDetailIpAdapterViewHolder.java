/*
 * Caches the ipTitle and ipValue text views and a FlowLayout from the nex3z flowlayout library.
 * That layout wraps added child views onto new lines, so values can be shown either as one text or
 * as separate children.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nex3z.flowlayout.FlowLayout;
import com.obvarix.app.R;

public class ToyDetailIpAdapterViewHolder extends RecyclerView.ViewHolder {
  public TextView ipTitle;
  public TextView ipValue;
  public FlowLayout ipValueFlow;


  public ToyDetailIpAdapterViewHolder(View itemView) {
    super(itemView);

    ipTitle = (TextView) itemView.findViewById(R.id.ipTitle);
    ipValue = (TextView) itemView.findViewById(R.id.ipValue);
    // The cast requires the layout to declare this id as a nex3z FlowLayout; any other widget type
    // throws ClassCastException.
    ipValueFlow = (FlowLayout) itemView.findViewById(R.id.ipValueFlow);
  }
}
