/*
 * Binds a list of MyIconBean entries, given at construction, into tiles with an icon and text.
 * Tapping a tile starts the entry's Activity class and passes the entry's uid as the uid extra.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.MyIconBean;
import com.obvarix.app.model.entity.viewholder.MyIconAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_my_icon)
public class MyIconAdapter extends GT.Adapters.AnnotationAdapter<MyIconBean, MyIconAdapterViewHolder> {
    public MyIconAdapter(Context context, List<MyIconBean> mBeanList) {
        super(context, mBeanList);
    }

    @Override
    protected MyIconAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MyIconAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MyIconAdapterViewHolder viewHolder, View convertView, final int position, final MyIconBean myIconBean, Context context) {
        super.initView(viewHolder, convertView, position, myIconBean, context);
        // getIcon is used as a drawable resource id.
        viewHolder.icon.setImageResource(myIconBean.getIcon());
        viewHolder.text.setText(myIconBean.getText());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries without an activity class are still shown, but tapping them does
                // nothing.
                if (myIconBean.getActivity() != null) {
                    getContext().startActivity(
                            new Intent(getContext(), myIconBean.getActivity())
                                    .putExtra("uid", myIconBean.getUid())
                    );
                }
            }
        });
    }
}
