/*
 * Shows each ContentBean as body text followed by an auto-turning image banner with a page
 * counter. The body text's clickable parts are produced by TopicAndCallString, and the tapped
 * string is forwarded to OnInformationContentListener when one is set. Tapping a banner page opens
 * a full-screen image viewer over the same URL list, starting at that page. Picking another image
 * in the viewer moves the banner to it without animation, so the banner stays in step with the
 * viewer.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.viewholder.InformationContentAdapterViewHolder;
import com.obvarix.app.model.entity.viewholder.LocalImageHolderView2;
import com.obvarix.app.utils.TopicAndCallString;

import java.util.List;
import java.util.Locale;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_information_content)
public class InformationContentAdapter extends GT.Adapters.AnnotationAdapter<ContentBean, InformationContentAdapterViewHolder> {


    private int bannerHeight;

    private OnInformationContentListener onInformationContentListener;

    public void setOnInformationContentListener(OnInformationContentListener onInformationContentListener) {
        this.onInformationContentListener = onInformationContentListener;
    }

    public InformationContentAdapter(Context context, List<ContentBean> beanList) {
        super(context, beanList);
        // The screen width in pixels becomes the banner height, so the banner is as tall as the
        // screen is wide.
        bannerHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    protected InformationContentAdapterViewHolder onCreateViewHolder(View itemView) {
        return new InformationContentAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(@NonNull InformationContentAdapterViewHolder holder, View itemView, int position, ContentBean item, Context context) {
        super.initView(holder, itemView, position, item, context);
        // Needed so that clickable spans in the content receive taps; the transparent highlight
        // keeps a tapped part from showing a press background.
        holder.vContent.setMovementMethod(LinkMovementMethod.getInstance());
        holder.vContent.setHighlightColor(Color.TRANSPARENT);
        holder.vContent.setText(TopicAndCallString.create(item.getContent(), new TopicAndCallString.OnTextClickListener() {
            @Override
            public void onTextClick(String s) {
                if (onInformationContentListener != null) {
                    onInformationContentListener.onTopicAndCallClick(s);
                }
            }
        }));
        initBannerView(holder, item.getImglist());
    }

    /**
     * Sets both the image container and the banner to bannerHeight, then wires the pages,
     * indicator, click and page-change handling, and finally starts auto-turning.
     */
    private void initBannerView(InformationContentAdapterViewHolder holder, List<String> list) {
        holder.vImageLayer.getLayoutParams().height = bannerHeight;
        holder.vConvenientBanner.getLayoutParams().height = bannerHeight;
        // The counter is 1-based: it starts at 1 of the list size, and onPageSelected shows
        // position + 1, so the third of five images reads 3/5.
        holder.vCount.setText(String.format(Locale.getDefault(), "%d/%d", 1, list.size()));
        // Each page is built from banner_item_layout through LocalImageHolderView2. The indicator
        // array gives the unfocused drawable first and the focused one second.
        holder.vConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView2(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_item_layout;
            }
        }, list).setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the image viewer on the whole URL list at the tapped page, with the
                // download action shown.
                OpenImage.with(getContext()).setNoneClickView()
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrlList(list, MediaType.IMAGE)
                        .setShowDownload()
                        .setOnSelectMediaListener(new OnSelectMediaListener() {
                            @Override
                            public void onSelect(OpenImageUrl uri, int index) {
                                // Jumps the banner, without animation, to the image chosen in the
                                // viewer.
                                holder.vConvenientBanner.setCurrentItem(index, false);
                            }
                        })
                        .setWechatExitFillInEffect(true)
                        .setClickPosition(position)
                        .show();
            }
        }).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onPageSelected(int position) {
                holder.vCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, list.size()));
            }
        }).startTurning();
    }

    public interface OnInformationContentListener {

        void onTopicAndCallClick(String text);

    }
}
