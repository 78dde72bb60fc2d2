/*
 * Fills an exhibition details dialog from the dialog's ExhibitionBean: the cover image, title,
 * dates, address, organizer and contractor. It also fills two horizontal lists of recommended toys
 * and companies, each hidden with its heading when the bean's list is null. A tap on a toy opens
 * the toy detail screen, and a tap on a company opens the company detail screen. onClick closes
 * the dialog or opens the exhibition's info URL in a web view. initView runs from the constructor,
 * so the dialog must already have its views and bean.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.obvarix.app.Adapter.ExhibitionRecommendCompanyAdapter;
import com.obvarix.app.Adapter.ExhibitionRecommendToyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.information.ExhibitionBean;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.dialog.ExhibitionDetailsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class ExhibitionDetailsDialogViewModel {

    private ExhibitionDetailsDialog bindingView;
    /**
     * Dates appear as four-digit year, month and day joined by hyphens.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ExhibitionDetailsDialogViewModel(ExhibitionDetailsDialog view){
        this.bindingView = view;
        initView();
    }

    protected void initView(){

        ExhibitionBean informationBean = bindingView.getExhibitionBean();

        // Glide is tied to the dialog's lifecycle; it shows a placeholder while loading and an
        // error image on failure, then center-crops and applies GlideAllRoundTransform(8).
        Glide
                .with(bindingView)
                .load(informationBean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(new GlideAllRoundTransform(8))
                .into(bindingView.cover);

        bindingView.title.setText(informationBean.getTitle());
        // SimpleDateFormat.format takes a Date or a millisecond Number here.
        bindingView.startDate.setText(sdf.format(informationBean.getStartdate()));
        bindingView.endDate.setText(sdf.format(informationBean.getEnddate()));
        bindingView.address.setText(informationBean.getAddrs());
        bindingView.organizer.setText(informationBean.getOrganizer());
        bindingView.contractor.setText(informationBean.getContractor());

        // Only a null list hides the heading and the list; an empty list still shows both.
        if (informationBean.getProductlist() == null){
            bindingView.text1.setVisibility(View.GONE);
            bindingView.productRecyclerView.setVisibility(View.GONE);

        }else {
            ExhibitionRecommendToyAdapter adapter = new ExhibitionRecommendToyAdapter(
                    bindingView.requireContext(), informationBean.getProductlist() == null ? new ArrayList<>() : informationBean.getProductlist());
            adapter.setLinearLayoutManager_H(bindingView.productRecyclerView);
            adapter.setOnExhibitionRecommendToyItemClickListener(new ExhibitionRecommendToyAdapter.OnExhibitionRecommendToyItemClickListener() {
                @Override
                public void onItemClick(int position, Map<String, String> data) {
                    // A minimal ToyBean is built from the map's "id" and "role" entries, with role
                    // used as the show name, and passed as the serializable "toy" extra.
                    ToyBean toyBean = new ToyBean();
                    toyBean.setId(data.get("id"));
                    toyBean.setShowName(data.get("role"));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("toy", toyBean);
                    bindingView.startActivity(new Intent(bindingView.requireContext(), ToyDetailActivity.class).putExtras(bundle));
                }
            });
        }

        if (informationBean.getCompanylist() == null){
            bindingView.text2.setVisibility(View.GONE);
            bindingView.companyRecyclerView.setVisibility(View.GONE);
        }else {
            ExhibitionRecommendCompanyAdapter adapter = new ExhibitionRecommendCompanyAdapter(bindingView.requireContext(), informationBean.getCompanylist() == null ? new ArrayList<>() : informationBean.getCompanylist());
            adapter.setLinearLayoutManager_H(bindingView.companyRecyclerView);
            adapter.setOnExhibitionRecommendCompanyItemClickListener(new ExhibitionRecommendCompanyAdapter.OnExhibitionRecommendCompanyItemClickListener() {
                @Override
                public void onItemClick(int position, Map<String, String> data) {
                    // The company is identified to the detail screen by its name, with the link
                    // type "company_studio".
                    Intent intent = new Intent(bindingView.getActivity(), ToyCompanyDetailActivity.class);
                    intent.putExtra("linkType", "company_studio");
                    intent.putExtra("linkValue", data.get("name"));
                    bindingView.startActivity(intent);
                }
            });
        }
    }

    /**
     * Dispatches on the clicked view's id; any other id does nothing.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.viewCloseBtn:
                bindingView.dismiss();
                break;
            case R.id.viewDetails:
                ExhibitionBean informationBean = bindingView.getExhibitionBean();
                // The web view gets the exhibition title and its info URL as extras.
                Intent intent = new Intent(bindingView.requireContext(), WebViewActivity.class);
                intent.putExtra("title", informationBean.getTitle());
                intent.putExtra("url", informationBean.getInfourl());
                bindingView.requireContext().startActivity(intent);
                break;
        }
    }
}
