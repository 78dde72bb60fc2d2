/*
 * Fills a product detail fragment from the detail and toy beans the fragment holds: count labels,
 * an image banner, the product name, a field list and a production-log list. The constructor only
 * creates the two adapters. loadData does the rendering and needs the fragment's detail bean to be
 * set first. Tapping a banner image opens a full-screen viewer whose page changes scroll the
 * banner to match. The field adapter's listener opens a web page or a detail screen for link
 * fields.
 */
package com.obvarix.app.view_model;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.obvarix.app.Adapter.ToyDetailCreateAdapter;
import com.obvarix.app.Adapter.ToyDetailIpAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.model.entity.detail.ToyDetailCountBean;
import com.obvarix.app.model.entity.detail.ToyDetailFieldBean;
import com.obvarix.app.model.entity.viewholder.LocalImageHolderView;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyOtherDetailActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.fragment.toyDetail.ProductInfoFragment;

import java.util.List;

public class ProductInfoViewModel {
    private ProductInfoFragment bindingView;



    /**
     * Count values shown as labels, taken from the detail bean's counts.
     */
    private ToyDetailCountBean countBean;

    private ToyDetailIpAdapter toyDetailIpAdapter;

    private ToyDetailCreateAdapter toyDetailCreateAdapter;

    /**
     * Image URLs used by both the banner and the full-screen viewer, capped at 20 in loadData.
     */
    private List<String> imageHDList;

    public ProductInfoViewModel(ProductInfoFragment bindingView){
        this.bindingView = bindingView;
        initView();
    }


    protected void initView(){
        toyDetailIpAdapter = new ToyDetailIpAdapter(bindingView.getContext());
        toyDetailCreateAdapter = new ToyDetailCreateAdapter(bindingView.getContext());
    }

    /**
     * Stores only the counts. loadData overwrites them from the fragment's own detail bean.
     */
    public void setDetailData(RequestToyDetailBean data){
        countBean = data.getCounts();
    }

    /**
     * Needs a non-null countBean. Each label gets its number followed by a unit suffix, while
     * likeCountView shows the bare like count.
     */
    private void initCountView(){
        bindingView.imgCount.setText(countBean.getImg()+"张");
        bindingView.evaluateCount.setText(countBean.getEvaluate()+"条");
        bindingView.evaltionCount.setText(countBean.getEvaluation()+"条");
        bindingView.logCount.setText(countBean.getLog()+"条");

        bindingView.likeCount.setText(countBean.getLikecount()+"玩家");
        bindingView.showCount.setText(countBean.getShow()+"玩家");
        bindingView.hasMtmCount.setText(countBean.getMtm()+"玩家");

        bindingView.likeCountView.setText(""+countBean.getLikecount());
    }

    /**
     * Reads imageHDList, so it must run after loadData has assigned that list.
     */
    private void initBannerView(){
        bindingView.convenientBanner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public LocalImageHolderView createHolder(View itemView) {
                                return new LocalImageHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.banner_item_layout;
                            }
                        },
                        imageHDList)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        OpenImage.with(bindingView)
                                .setNoneClickView()   //这个图片不需要关闭效果，不需要点击
                                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true) //高清图用户未指定缩略图的缩放类型的时候，使用fitCenter效果，指定了就使用指定的缩放类型
                                .setImageUrlList(imageHDList, MediaType.IMAGE) //高清图
                                .setShowDownload()
                                .setOnSelectMediaListener(new OnSelectMediaListener() {
                                    @Override
                                    public void onSelect(OpenImageUrl imageUrlBean, int currentPosition) {
                                        // Keeps the banner on the image the viewer is showing,
                                        // moving without animation.
                                        bindingView.convenientBanner.setCurrentItem(currentPosition,false);
                                    }
                                })
                                .setWechatExitFillInEffect(true)
                                .setClickPosition(position)
                                .show();
                    }
                })
                //设置自动切换
                .startTurning();
    }

    /**
     * Everything here reads bindingView.getDetailBean(), and the score reads getToyBean(), so the
     * fragment must hold both before this call.
     */
    public void loadData(){
        countBean = bindingView.getDetailBean().getCounts();
        if (countBean != null){
            initCountView();
        }

        imageHDList = bindingView.getDetailBean().getImgs();
        GT.log("banner 数据源list size:"+imageHDList.size());
        // Only the first 20 images are kept. For example, 35 URLs become the first 20.
        if (imageHDList.size() > 20) {
            imageHDList = imageHDList.subList(0, 20);
        }

        bindingView.likeIV.setSelected(bindingView.getDetailBean().isLiked());

        initBannerView();


        // Scans every field. If several are titled 产品名称, the last one's value is shown.
        for (ToyDetailFieldBean fieldBean : bindingView.getDetailBean().getFieldList()) {
            if (fieldBean.getTitle().equals("产品名称")) {
                bindingView.toyNameTV.setText(fieldBean.getValue());
            }
        }


        toyDetailIpAdapter.setLinearLayoutManager_V(bindingView.ipRv);
        List<ToyDetailFieldBean> dataList = bindingView.getDetailBean().getFieldList();
        // Removes only the first field whose id is base_id and then stops, which also avoids
        // skipping the element that shifts into the removed index.
        for (int x=0;x<dataList.size();x++){
            if (dataList.get(x).getId().equals("base_id")){
                dataList.remove(x);
                break;
            }
        }
        toyDetailIpAdapter.setBeanList(dataList);
        toyDetailIpAdapter.setListener(onToyDetailIpAdapterListener);

        toyDetailCreateAdapter.setLinearLayoutManager_V(bindingView.logRV);
        toyDetailCreateAdapter.setBeanList(bindingView.getDetailBean().getProductionProgreList());

        // The rating comes from the toy bean, not the detail bean.
        bindingView.scoreBar.setRating(bindingView.getToyBean().getImgratio());

        GT.log("getProductionProgreList size:"+bindingView.getDetailBean().getProductionProgreList().size());
        bindingView.toyNameTV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false for an empty name leaves the long press unconsumed and copies
                // nothing.
                if (TextUtils.isEmpty(bindingView.toyNameTV.getText().toString())) {
                    return false;
                }
                ClipboardManager cmb = (ClipboardManager) bindingView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cmb.setPrimaryClip(ClipData.newPlainText("label", bindingView.toyNameTV.getText().toString()));
                GT.toast("已复制到剪贴板");
                return true;
            }
        });
    }

    /**
     * Reacts only to fields flagged as links or titled 产品链接. Other taps do nothing.
     */
    private ToyDetailIpAdapter.OnToyDetailIpAdapterListener onToyDetailIpAdapterListener = new ToyDetailIpAdapter.OnToyDetailIpAdapterListener() {
        @Override
        public void onItemClick(ToyDetailFieldBean toyDetailFieldBean, String itemValue, int Code) {
            if (toyDetailFieldBean.isLink() || toyDetailFieldBean.getTitle().equals("产品链接")){
                bindingView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The product-link field opens its value as a URL in a web view with an
                        // empty title. Other link fields open a detail screen chosen by linkType.
                        if (toyDetailFieldBean.getTitle().equals("产品链接")) {
                            Intent intent = new Intent(bindingView.getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", itemValue);
                            bindingView.startActivity(intent);
                        } else {
                            Intent intent;
                            // linkType company_studio opens the company screen, and any other type
                            // opens the generic screen. Both receive linkType and the tapped
                            // value.
                            if (toyDetailFieldBean.getLinkType().equals("company_studio")) {
                                intent = new Intent(bindingView.getActivity(), ToyCompanyDetailActivity.class);
                            } else {
                                intent = new Intent(bindingView.getActivity(), ToyOtherDetailActivity.class);
                            }
                            intent.putExtra("linkType", toyDetailFieldBean.getLinkType());
                            intent.putExtra("linkValue", itemValue);
                            bindingView.startActivity(intent);
                        }
                    }
                });
            }
        }
    };
}
