/*
 * Option picker that finds its search box, option list, refresh layout and title, then hands
 * itself and a fresh OptionSelectModel to OptionSelectViewModel, which receives every click. The
 * dialog holds state the caller supplies: the SnapshotBean the options belong to, a single-choice
 * flag, the current single option or list of options, and the listener for the result. That
 * listener has one callback for a single choice and one for a list, and both carry the snapshot.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.OptionSelectModel;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.view_model.OptionSelectViewModel;

import java.util.List;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.add_toy_select_option_dialog_layout)
public class OptionSelectDialog extends GT.GT_Dialog.AnnotationDialogFragment{

    private OptionSelectViewModel viewModel;
    private OptionSelectModel bindingModel= new OptionSelectModel();

    public EditText optionSearch;

    public RecyclerView optionRV;

    public SmartRefreshLayout optionLayoutSRL;

    private SnapshotBean snapshotBean;
    private OnOptionSelectListener optionSelectListener;
    private OptionBean selectedOption;
    private List<OptionBean> selectOptionBeanList;
    private String title;
    public TextView optionSelectDialogTitle;


    /**
     * The empty constructor leaves title null, so the heading keeps the layout's own text.
     */
    public OptionSelectDialog() {
    }

    public OptionSelectDialog(String title) {
        this.title = title;
    }

    /**
     * Defaults to false; it is only stored and exposed here.
     */
    private boolean isSelectOne = false;

    public boolean isSelectOne() {
        return isSelectOne;
    }

    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }

    public SnapshotBean getSnapshotBean() {
        return snapshotBean;
    }

    public void setSnapshotBean(SnapshotBean snapshotBean) {
        this.snapshotBean = snapshotBean;
    }

    public OnOptionSelectListener getOptionSelectListener() {
        return optionSelectListener;
    }

    public void setOptionSelectListener(OnOptionSelectListener optionSelectListener) {
        this.optionSelectListener = optionSelectListener;
    }

    public OptionBean getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(OptionBean selectedOption) {
        this.selectedOption = selectedOption;
    }

    public List<OptionBean> getSelectOptionBeanList() {
        return selectOptionBeanList;
    }

    public void setSelectOptionBeanList(List<OptionBean> selectOptionBeanList) {
        this.selectOptionBeanList = selectOptionBeanList;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setHideBackground();
        setClickExternalNoHideDialog();

        optionSearch = view.findViewById(R.id.optionSearch);
        optionRV = view.findViewById(R.id.optionRV);
        optionLayoutSRL = view.findViewById(R.id.optionLayoutSRL);
        optionSelectDialogTitle = view.findViewById(R.id.optionSelectDialogTitle);
        // With a title such as "size" the heading becomes the fixed prompt followed by "size"; a
        // null title leaves the layout's text untouched.
        if(title != null){
            optionSelectDialogTitle.setText("请选择" + title);
        }

        // Created after all views are found and the heading is set, so the view model gets the
        // finished view.
        viewModel= new OptionSelectViewModel(this,bindingModel);
    }

    /**
     * Taps on the title are routed here too, along with close, search and confirm.
     */
    @GT.Annotations.GT_Click({R.id.optionDialogClose,
            R.id.searchOptionBtn,R.id.confirmButton,R.id.optionSelectDialogTitle})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    /**
     * The two methods tell a single choice apart from several; both return the snapshot given
     * through setSnapshotBean.
     */
    public interface OnOptionSelectListener {
        void onSelectOneData(SnapshotBean snapshotBean,OptionBean bean);
        void onSelectListData(SnapshotBean snapshotBean,List<OptionBean> list);
    }
    
    
}
