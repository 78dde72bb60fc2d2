/*
 * Shows each TopicBean as an item_topic row with its title and read count, and passes taps on the
 * whole row, with position and bean, to an optional listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.model.entity.viewholder.TopicAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_topic)
public class TopicAdapter extends GT.Adapters.AnnotationAdapter<TopicBean, TopicAdapterViewHolder> {
    /**
     * Optional; with no listener set, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TopicAdapter(Context context) {
        super(context);
    }

    @Override
    protected TopicAdapterViewHolder onCreateViewHolder(View itemView) {
        return new TopicAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(TopicAdapterViewHolder holder, View rootView, int position, TopicBean topicBean, Context context) {
        super.initView(holder, rootView, position, topicBean, context);
        holder.title.setText(topicBean.getTitle());
        holder.count.setText(topicBean.getReadcount());
        // The listener field is read at tap time, so a listener set after binding still receives
        // the click.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, topicBean);
                }
            }
        });
    }

    /**
     * Receives the tapped row's position and the TopicBean bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, TopicBean topicBean);
    }
}
