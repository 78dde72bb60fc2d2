package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.VerifyDetailChangeListAdapterViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows each snapshot field's new value next to its old value.
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.verify_detail_change_info_item_layout)
public class VerifyDetailChangeListAdapter extends GT.Adapters.AnnotationAdapter<SnapshotBean,VerifyDetailChangeListAdapterViewHolder> {

    private Map<String,String> formDataSnapshotShow;
    /**
     * Both maps are keyed by the same field name as the new-value map.
     */
    private Map<String,String> formOldDataSnapshot;

    public VerifyDetailChangeListAdapter(Context context) {
        super(context);
        formDataSnapshotShow = new HashMap<>();
        formOldDataSnapshot = new HashMap<>();
    }

    public Map<String, String> getFormDataSnapshotShow() {
        return formDataSnapshotShow;
    }

    public void setFormDataSnapshotShow(Map<String, String> formDataSnapshotShow) {
        this.formDataSnapshotShow = formDataSnapshotShow;
    }

    public Map<String, String> getFormOldDataSnapshot() {
        return formOldDataSnapshot;
    }

    public void setFormOldDataSnapshot(Map<String, String> formOldDataSnapshot) {
        // Kept without copying. A null map fails on the next bind.
        this.formOldDataSnapshot = formOldDataSnapshot;
    }

    @Override
    protected VerifyDetailChangeListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new VerifyDetailChangeListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(VerifyDetailChangeListAdapterViewHolder holder, View itemView, int position, SnapshotBean snapshotBean, Context context) {
        super.initView(holder,itemView,position,snapshotBean,context);
        holder.itemTitleTV.setText(snapshotBean.getFieldtitle() + "：");
        holder.itemTextView.setText(formDataSnapshotShow.get(snapshotBean.getFieldname()));
        // A field with no old entry shows empty text.
        holder.itemOldTextView.setText(formOldDataSnapshot.get(snapshotBean.getFieldname()));
    }
}
