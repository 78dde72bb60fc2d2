/*
 * Shows a mixed list of BusinessInfo entries made of section headers and store rows, chosen by
 * each entry's category. Headers show a label for the business title. Store rows show the seller's
 * nickname, avatar and remark, plus an icon picked from targettype. Each store row also has a buy
 * button that reports the entry to an OnClickGoToBuyListener and a copy button that puts the
 * entry's url on the clipboard. setAllDataList must be called before the list is shown, because
 * the item count, the view type and binding all read that list.
 */
package com.obvarix.app.Adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.BusinessInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DetailBuyInfoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<BusinessInfo> allDataList;
    private Context context;

    public DetailBuyInfoListAdapter(Context context) {
        this.context = context;
    }

    public void setAllDataList(List<BusinessInfo> allDataList) {
        // Stores the list itself and sends no notification, so the caller has to trigger a refresh
        // after setting it.
        this.allDataList = allDataList;
    }

    /**
     * The category is used directly as the view type: category 4 gets the header layout, and every
     * other value, including unexpected ones, gets the store layout.
     */
    public int getItemViewType(int position) {
        // 根据position返回对应的布局类型
        return allDataList.get(position).getCategory();
    }

    private OnClickGoToBuyListener goToBuyListener;

    public OnClickGoToBuyListener getGoToBuyListener() {
        return goToBuyListener;
    }

    public void setGoToBuyListener(OnClickGoToBuyListener goToBuyListener) {
        this.goToBuyListener = goToBuyListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (viewType == 4) {
            v = LayoutInflater.from(context).inflate(R.layout.toy_detail_buy_tite_layout, parent, false);
            return new BusinessTitleViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.toy_detail_buy_item_layout, parent, false);
            return new BusinessStoreViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BusinessInfo dataBean = allDataList.get(position);
        // Binding is chosen by holder class rather than by view type, so it always matches the
        // layout created in onCreateViewHolder.
        if (holder instanceof BusinessTitleViewHolder) {
            BusinessTitleViewHolder storeTitleViewHolder = (BusinessTitleViewHolder) holder;

            // Maps the three business title values to labels for official self-operated, agent and
            // second-hand; any other value sets no text.
            switch (dataBean.getBusinessTitle()) {
                case official:
                    storeTitleViewHolder.businessTitle.setText("官方自营");
                    break;
                case agent:
                    storeTitleViewHolder.businessTitle.setText("代理商");
                    break;
                case used:
                    storeTitleViewHolder.businessTitle.setText("二手交易");
                    break;
            }
        } else {
            BusinessStoreViewHolder storeHolder = (BusinessStoreViewHolder) holder;
            // Store rows read the nickname and avatar through getAccount, so every non-header
            // entry needs an account.
            storeHolder.storeTitleTV.setText(dataBean.getAccount().getNickname());
            storeHolder.storeProductTV.setText(dataBean.getRemark());
            Glide.with(context)
                    .load(dataBean.getAccount().getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(storeHolder.storeAvatarImg);

            // targettype 1, 2 and 3 each load a different platform icon; other values load
            // nothing, so the view keeps whatever image it had before.
            switch (dataBean.getTargettype()) {
                case 1:
                    Glide
                            .with(context)
                            .load(R.mipmap.jd_icon)
                            .into(storeHolder.storeFlagIcon);
                    break;
                case 2:
                    Glide
                            .with(context)
                            .load(R.mipmap.tb_icon)
                            .into(storeHolder.storeFlagIcon);
                    break;
                case 3:
                    Glide
                            .with(context)
                            .load(R.mipmap.fish_icon)
                            .into(storeHolder.storeFlagIcon);
                    break;
            }
            storeHolder.goToBuyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole entry is passed to the listener; with none set, the buy button
                    // does nothing.
                    if (goToBuyListener != null) {
                        goToBuyListener.onClick(dataBean);
                    }
                }
            });
            storeHolder.copyUrlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds only the url value, under the label "label".
                    ClipData clip = ClipData.newPlainText("label", dataBean.getUrl());
                    clipboard.setPrimaryClip(clip);
                    // The toast text puts a fixed link prefix in front of the same url value.
                    GT.toast("已复制到剪贴板:taobao://item.taobao.com/item.htm?id=" + dataBean.getUrl());
                }
            });
        }
    }

    // 获取数据集合的大小
    @Override
    public int getItemCount() {
        // The list starts as null, so this call needs setAllDataList to have run first.
        return allDataList.size();
    }

    /**
     * Header row holding only the section title text.
     */
    class BusinessTitleViewHolder extends RecyclerView.ViewHolder {
        TextView businessTitle;

        public BusinessTitleViewHolder(View itemView) {
            super(itemView);
            businessTitle = (TextView) itemView.findViewById(R.id.businessTitle);
        }
    }

    /**
     * Store row; the avatar view is the circular image view from the imported library.
     */
    class BusinessStoreViewHolder extends RecyclerView.ViewHolder {
        CircleImageView storeAvatarImg;
        TextView storeTitleTV, storeProductTV;
        ImageView storeFlagIcon;
        Button goToBuyBtn, copyUrlBtn;

        public BusinessStoreViewHolder(View itemView) {
            super(itemView);
            storeAvatarImg = (CircleImageView) itemView.findViewById(R.id.storeAvatarImg);
            storeTitleTV = (TextView) itemView.findViewById(R.id.storeTitleTV);
            storeProductTV = (TextView) itemView.findViewById(R.id.storeProductTV);
            storeFlagIcon = (ImageView) itemView.findViewById(R.id.storeFlagIcon);
            goToBuyBtn = (Button) itemView.findViewById(R.id.goToBuyBtn);
            copyUrlBtn = (Button) itemView.findViewById(R.id.copyUrlBtn);
        }
    }

    /**
     * Receives the whole BusinessInfo of the tapped store row.
     */
    public interface OnClickGoToBuyListener {
        void onClick(BusinessInfo businessInfo);
    }
}
