/*
 * Shows CompanyBean names as a single-choice list and remembers the chosen entry in company. Rows
 * are marked selected by comparing ids, so a bean passed to setCompany matches even when it is a
 * different object from the listed one.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.model.entity.viewholder.CompanyAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_key_value)
public class CompanyAdapter extends GT.Adapters.AnnotationAdapter<CompanyBean, CompanyAdapterViewHolder> {

    public CompanyAdapter(Context context, List<CompanyBean> companyBeanList) {
        super(context, companyBeanList);
    }

    @Override
    protected CompanyAdapterViewHolder onCreateViewHolder(View itemView) {
        return new CompanyAdapterViewHolder(itemView);
    }

    private CompanyBean company;

    public CompanyBean getCompany() {
        return company;
    }

    /**
     * Sets the preselected company; rows pick it up on their next bind.
     */
    public void setCompany(CompanyBean company) {
        this.company = company;
    }

    @Override
    protected void initView(CompanyAdapterViewHolder holder, View itemView, int position, CompanyBean companyBean, Context context) {
        super.initView(holder, itemView, position, companyBean, context);
        holder.value.setText(companyBean.getName());
        // Only the row whose id equals the chosen one is selected and every other row is cleared,
        // which also resets recycled views.
        if (company != null && company.getId().equals(companyBean.getId())) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

        // 设置item点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the choice and rebinds every row, which removes the mark from the
                // previously chosen row.
                company = companyBean;
                itemView.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }
}
