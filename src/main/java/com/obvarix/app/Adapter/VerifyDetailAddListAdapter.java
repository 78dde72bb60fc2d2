package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.VerifyDetailAddListAdapterViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists snapshot fields as a title plus the value looked up by the field name.
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.verify_detail_add_item_layout)
public class VerifyDetailAddListAdapter extends GT.Adapters.AnnotationAdapter<SnapshotBean, VerifyDetailAddListAdapterViewHolder> {

    private Map<String,String> formDataSnapshotShow;

    public VerifyDetailAddListAdapter(Context context) {
        super(context);
        formDataSnapshotShow = new HashMap<>();
    }

    @Override
    protected VerifyDetailAddListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new VerifyDetailAddListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(VerifyDetailAddListAdapterViewHolder holder, View itemView, int position, SnapshotBean snapshotBean, Context context) {
        super.initView(holder,itemView,position,snapshotBean,context);
        // A full-width colon is appended to every field title.
        holder.itemTitleTV.setText(snapshotBean.getFieldtitle() + "：");
        // A field name with no entry in the map yields null, which leaves the value empty.
        holder.itemTextView.setText(formDataSnapshotShow.get(snapshotBean.getFieldname()));
    }

    public Map<String, String> getFormDataSnapshotShow() {
        return formDataSnapshotShow;
    }

    public void setFormDataSnapshotShow(Map<String, String> formDataSnapshotShow) {
        // Kept without copying, so the caller's later changes show on the next bind. The map must
        // not be null.
        this.formDataSnapshotShow = formDataSnapshotShow;
    }
}
