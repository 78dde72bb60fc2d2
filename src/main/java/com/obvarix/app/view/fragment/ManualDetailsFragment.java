/*
 * Shows one manual's details in a fragment whose loading and list work are delegated to a
 * ManualDetailsFragmentViewModel. The manual id and filter type are carried both in fields and in
 * the fragment arguments, initView restores them and then builds the view model with this fragment
 * and its model, and onRefresh forwards to that view model.
 */
package com.obvarix.app.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ManualDetailsFragmentModel;
import com.obvarix.app.view_model.ManualDetailsFragmentViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_manual_details)
public class ManualDetailsFragment extends GT.GT_Fragment.AnnotationFragment {
    public String getManualId() {
        return manualId;
    }

    public ManualDetailsFragment() {
    }

    /**
     * Both values are kept in the fragment's arguments as well, so a rebuilt fragment has them.
     */
    public ManualDetailsFragment(String manualId, int filterType) {
        this.manualId = manualId;
        this.filterType = filterType;
        Bundle arguments = new Bundle();
        arguments.putString("manualId", manualId);
        arguments.putInt("filterType", filterType);
        // A fragment's arguments must be set before it is attached, which holds inside the
        // constructor.
        setArguments(arguments);
    }
    
    public int getFilterType() {
        return filterType;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The system rebuilds this fragment through the no-argument constructor, so the values
        // come back from the arguments.
        if (getArguments() != null) {
            manualId = getArguments().getString("manualId");
            // Without a stored "filterType" this reads 0.
            filterType = getArguments().getInt("filterType");
        }

        emptyLayer = rootView.findViewById(R.id.emptyLayer);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Created after the ids are restored and the views found, so the view model can read them
        // from this fragment.
        viewModel = new ManualDetailsFragmentViewModel(this, bindingModel);
    }

    public void onRefresh() {
        // Refresh calls made before initView are ignored rather than failing.
        if (viewModel == null)
            return;

        viewModel.onRefresh();
    }



    /**
     * Public and not used within this class beyond being looked up.
     */
    public View emptyLayer;
    public RecyclerView recyclerView;


    private ManualDetailsFragmentViewModel viewModel;
    /**
     * Created with the fragment and handed to the view model in initView.
     */
    private ManualDetailsFragmentModel bindingModel = new ManualDetailsFragmentModel();
    private String manualId;
    private int filterType;
}
