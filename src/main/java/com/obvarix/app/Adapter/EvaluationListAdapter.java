/*
 * Shows a mixed list of evaluation records in a RecyclerView, where each record's titleType picks
 * the kind of row. A record whose type is none becomes a content row, and any other type becomes a
 * section header. getItemViewType returns the type's code, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder checks the holder class to fill either a header
 * or a full content row. Taps on a content row and on its like icon go to an
 * EvaluationViewModel.OnEvaluationItemClickListener set after construction.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.EvaluationType;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.view_model.EvaluationViewModel;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Holds the list reference passed in; the constructor and setDataList store it without
     * copying, so getItemCount and binding see changes the list's owner makes.
     */
    private List<ProductEvaluationRecordBean> dataList = new ArrayList<>();
    private Context context;
    private EvaluationViewModel.OnEvaluationItemClickListener onEvaluationItemClickListener;

    public EvaluationListAdapter(Context context, List<ProductEvaluationRecordBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * A null listener makes content rows and like icons do nothing when tapped.
     */
    public void setOnEvaluationItemClickListener(EvaluationViewModel.OnEvaluationItemClickListener onEvaluationItemClickListener) {
        this.onEvaluationItemClickListener = onEvaluationItemClickListener;
    }

    /**
     * Swaps the reference only; the rows on screen change once the caller notifies the adapter.
     */
    public void setDataList(List<ProductEvaluationRecordBean> listData){
        dataList = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // The type's code doubles as the RecyclerView view type, so onCreateViewHolder can branch
        // on it.
        return dataList.get(position).getTitleType().getCode();
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the none code gets the content layout; any other code, video or otherwise, gets the
        // header layout.
        if(viewType == EvaluationType.none.getCode()){
            View v = LayoutInflater.from(context).inflate(R.layout.evaluation_content_item_layout, parent, false);
            return new EvaluationContentViewHolder(v);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.evaluation_title_item_layout, parent, false);
            return new EvaluationTitleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductEvaluationRecordBean recordBean = dataList.get(position);
        // Branching on the holder class matches the layouts chosen in onCreateViewHolder, so
        // header records never reach the content branch.
        if(holder instanceof EvaluationTitleViewHolder){
            EvaluationTitleViewHolder titleHolder = (EvaluationTitleViewHolder)holder;

            // Headers show the video label and icon only for the video type; any other header type
            // gets the article label and icon.
            if(recordBean.getTitleType() == EvaluationType.video){
                titleHolder.evaluationTitleTV.setText("视频");
                Glide.with(context).load(R.drawable.evaluation_video_icon).into(titleHolder.evaluationTitleIcon);
            }else {
                titleHolder.evaluationTitleTV.setText("文章");
                Glide.with(context).load(R.drawable.evaluation_paper_icon).into(titleHolder.evaluationTitleIcon);
            }

        }else{
            EvaluationContentViewHolder contentHolder = (EvaluationContentViewHolder)holder;

            // Listeners are reattached on every bind, so a recycled holder reports the current
            // record and the position captured at this bind.
            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEvaluationItemClickListener != null){
                        onEvaluationItemClickListener.onItemClick(position, recordBean);
                    }
                }
            });

            // Both branches set the icon so a recycled row never keeps the previous record's liked
            // state.
            if (recordBean.isLiked()){
                contentHolder.likeIcon.setImageResource(R.drawable.detail_evaluate_list_like_icon_full);
            }else {
                contentHolder.likeIcon.setImageResource(R.drawable.detail_evaluate_list_like_icon);
            }
            contentHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEvaluationItemClickListener != null){
                        // Like taps go to onLikeClick, separate from onItemClick for the rest of
                        // the row; the adapter does not change the liked state itself.
                        onEvaluationItemClickListener.onLikeClick(position, recordBean);
                    }
                }
            });

            contentHolder.evaluationTitleTV.setText(recordBean.getTitle());
            contentHolder.evaluationContentTV.setText(recordBean.getArttitle());
            contentHolder.evaluationUrlTV.setText(recordBean.getUrl());
            contentHolder.evaluationUserNameTV.setText(recordBean.getAccount().getNickname());
            Glide.with(context)
                    .load(recordBean.getAccount().getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(contentHolder.evaluationUserAvatarIV);
            contentHolder.evaluationUserLevel.setText(recordBean.getAccount().getGender());
            // Counts go through String.valueOf, so setText receives text and not an int that
            // TextView would treat as a string resource id.
            contentHolder.replayMessageCountTV.setText(String.valueOf(recordBean.getReplycount()));
            contentHolder.likeCountTV.setText(String.valueOf(recordBean.getLikecount()));
        }
    }

    /**
     * Holder for a header row; its two views are looked up once, when the holder is created.
     */
    class EvaluationTitleViewHolder extends RecyclerView.ViewHolder{
        TextView evaluationTitleTV;
        ImageView evaluationTitleIcon ;
        // 初始化 子项布局的UI控件
        public EvaluationTitleViewHolder(View v) {
            super(v);
            evaluationTitleTV = v.findViewById(R.id.evaluationTitleTV);
            evaluationTitleIcon = v.findViewById(R.id.evaluationTitleIcon);
        }
    }

    /**
     * Holder for a content row; every child view is looked up once here, so binding only sets
     * contents.
     */
    class EvaluationContentViewHolder extends RecyclerView.ViewHolder{
        TextView evaluationTitleTV;//评测标题（测试、测评）标题内容 正文
        TextView evaluationDateTV;//评测内容发布日期
        TextView evaluationContentTV;//评测内容详细内容
        ImageView evaluationUserAvatarIV;//评测用户、发布者头像
        TextView evaluationUserNameTV;//评测用户、发布者名称
        TextView evaluationUserLevel;//评测用户、发布者等级
        TextView replayMessageCountTV;//评测回复数量
        TextView likeCountTV;//评测点赞数
        TextView evaluationUrlTV; //评测链接
        ImageView likeIcon; // 点赞图标

        // 初始化 子项布局的UI控件
        public EvaluationContentViewHolder(View v) {
            super(v);

            evaluationTitleTV = v.findViewById(R.id.evaluationTitle);
            evaluationDateTV = v.findViewById(R.id.evaluationDate);
            evaluationContentTV = v.findViewById(R.id.evaluationContentTV);
            evaluationUserAvatarIV = v.findViewById(R.id.evaluationUserAvatar);
            evaluationUserNameTV = v.findViewById(R.id.evaluationUserNameTV);
            evaluationUserLevel = v.findViewById(R.id.evaluationUserLevel);
            replayMessageCountTV = v.findViewById(R.id.replayMessageCount);
            likeCountTV = v.findViewById(R.id.likeCount);
            evaluationUrlTV = v.findViewById(R.id.evaluationUrlTV);
            likeIcon = v.findViewById(R.id.likeIcon);
        }

    }
}
