/*
 * Finds the launch-verify list views and hands them to a VerifyViewModel, which it asks to refresh
 * whenever an approval event arrives on the GT event bus. The fragment subscribes in initView and
 * unsubscribes in onDestroy. It also carries two flags, need-verify and is-myself, both true by
 * default, which outside code can read and set.
 */
package com.obvarix.app.view.fragment.myself;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.VerifyModel;
import com.obvarix.app.view_model.VerifyViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_myself_launch_verify_layout)
public class MyselfLaunchVerifyFragment extends GT.GT_Fragment.AnnotationFragment {

    private VerifyViewModel viewModel;
    private VerifyModel bindingModel = new VerifyModel();

    /**
     * Public fields, all assigned in initView before the view model is constructed with this
     * fragment.
     */
    public RecyclerView launchVerifyRV;
    public SmartRefreshLayout launchVerifySRL;
    public View emptyLayer;

    private boolean isNeedVerify = true; // 是否需要审核
    private boolean isMyself = true; // 是否是我自己

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);

        GT.EventBus.getDefault().register(this);

        launchVerifyRV = root.findViewById(R.id.launchVerifyRV);
        launchVerifySRL = root.findViewById(R.id.launchVerifySRL);
        emptyLayer = root.findViewById(R.id.emptyLayer);

        viewModel = new VerifyViewModel(this, bindingModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        GT.EventBus.getDefault().unregister(this);
    }

    /**
     * The int argument is not used; any event of this kind triggers a full refresh.
     */
    @GT.EventBus.Subscribe
    public void onApprove(int what) {
        //审核回调,刷新
        viewModel.onRefresh();
    }

    public void setNeedVerify(boolean needVerify) {
        this.isNeedVerify = needVerify;
    }

    public boolean isNeedVerify() {
        return isNeedVerify;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }
}
