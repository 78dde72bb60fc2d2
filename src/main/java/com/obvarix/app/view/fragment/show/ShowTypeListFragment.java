/*
 * Shows a list screen from the fragment_show_type_list layout for one pair of showType and
 * mainType strings, with a refresh layout, a RecyclerView and an empty-state view. It passes the
 * work to a ShowTypeListFragmentViewModel together with a ShowTypeListFragmentModel. The
 * constructor and the setters write both strings into the fragment arguments, and initView reads
 * them back from there, so they survive the system rebuilding the fragment.
 */
package com.obvarix.app.view.fragment.show;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ShowTypeListFragmentModel;
import com.obvarix.app.view_model.ShowTypeListFragmentViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_show_type_list)
@GT_DataBinding(setBindingType = "Fragment", setLayout = "fragment_show_type_list")
public class ShowTypeListFragment extends GT.GT_Fragment.AnnotationFragment {

    /**
     * Created once with the fragment instance, so every view model that initView builds for this
     * instance gets the same model object.
     */
    private ShowTypeListFragmentModel bindingModel = new ShowTypeListFragmentModel();

    public View emptyLayer;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayer;
    private ShowTypeListFragmentViewModel viewModel;
    /**
     * Both are set only by the constructor or the setters, which keep them in the arguments too.
     * Nothing here checks them for null.
     */
    private String showType , mainType;

    public ShowTypeListFragment() {
    }

    public ShowTypeListFragment(String showType , String mainType) {
        this.showType = showType;
        this.mainType = mainType;
        Bundle arguments = new Bundle();
        arguments.putString("showType", showType);
        arguments.putString("mainType", mainType);
        setArguments(arguments);
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Like setMainType, this writes into an arguments bundle that must already exist, which only
     * the two-argument constructor creates.
     */
    public void setShowType(String showType) {
        this.showType = showType;
        getArguments().putString("showType", showType);
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
        getArguments().putString("mainType", mainType);
    }

    @Override
    protected void initView(View view , Bundle savedInstanceState) {
        super.initView(view , savedInstanceState);
        // The system rebuilds this fragment through the no-argument constructor, so the values
        // come back from the arguments.
        if (getArguments() != null) {
            showType = getArguments().getString("showType");
            mainType = getArguments().getString("mainType");
        }
        emptyLayer = view.findViewById(R.id.emptyLayer);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        smartRefreshLayer = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayer);
        // Built last, after the views are found and both types are restored from the arguments.
        viewModel = new ShowTypeListFragmentViewModel(this , bindingModel);
    }

}
