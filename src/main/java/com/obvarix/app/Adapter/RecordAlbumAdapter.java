/*
 * Renders record posts. Each row shows the avatar and nickname of the user record stored under
 * user_info_key, the post time, the text with tappable #topic and @mention spans, and a horizontal
 * strip of images. A tap on a topic or mention looks up an id in the bean's name-to-id maps and
 * opens the matching screen through ActionUtils. Delete taps go to an optional listener. Each
 * row's nested image adapter is created once and cached in the inner RecyclerView's tag.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.RecordAlbumBean;
import com.obvarix.app.model.entity.viewholder.RecordAlbumAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.TopicAndCallString;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_record_album)
public class RecordAlbumAdapter extends GT.Adapters.AnnotationAdapter<RecordAlbumBean, RecordAlbumAdapterViewHolder> {

    private OnItemClickListener onItemClickListener;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private UserBean userBean;

    private CornerTransform cornerTransform;

    public RecordAlbumAdapter(Context context) {
        super(context);
        // The radius is 22dp converted with the system density, so density 3 gives 66px.
        cornerTransform = new CornerTransform(context, Resources.getSystem().getDisplayMetrics().density * 22);
        // Read once per adapter, so every row shows this same avatar and nickname, and changes
        // made later to the stored user only show in a new adapter.
        userBean = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected RecordAlbumAdapterViewHolder onCreateViewHolder(View itemView) {
        return new RecordAlbumAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(RecordAlbumAdapterViewHolder holder, View itemView, int position, RecordAlbumBean bean, Context context) {
        super.initView(holder, itemView, position, bean, context);


        Glide.with(context).load(userBean.getAvatar()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).circleCrop().into(holder.logo);
        holder.nickname.setText("" + userBean.getNickname());
        // The formatter gives year-month-day and 24-hour time down to minutes.
        holder.date.setText(sdf.format(bean.getCreatedate()));

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onDeleteClick(position, bean);
            }
        });

        // A LinkMovementMethod is needed for the clickable spans in the text to receive taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击后的出现背景色
        holder.content.setHighlightColor(Color.TRANSPARENT);
        // Null content is cleared explicitly so a recycled row does not keep the previous post's
        // text.
        if (bean.getContent() != null) {
            holder.content.setText(TopicAndCallString.create(bean.getContent(), new TopicAndCallString.OnTextClickListener() {
                @Override
                public void onTextClick(String text) {
                    // The tapped text includes its prefix character, which is stripped before the
                    // lookup. For example, "#cats" looks up "cats" in the topics map.
                    if (text.startsWith("#")) {
                        if (bean.getTopicsMaps() != null) {
                            String name = text.substring(1);
                            String nameId = bean.getTopicsMaps().get(name);
                            // Opens the topic screen only when the map has a non-empty id for that
                            // name.
                            if (StringUtils.isNoneEmpty(nameId)) {
                                ActionUtils.goShowTopic(context, name, nameId);
                            }
                        }
                    } else if (text.startsWith("@")) {
                        // Mentions resolve the name through the callusers map in the same way and
                        // pass both the name and the id on.
                        if (bean.getCallusersMaps() != null) {
                            String name = text.substring(1);
                            String userId = bean.getCallusersMaps().get(name);
                            ActionUtils.goUserDetails(context, name, userId);
                        }
                    }
                }
            }));
        } else {
            holder.content.setText("");
        }


        // A null or empty image field hides the strip, so recycled rows do not show stale images.
        if (bean.getAllimgslist() != null && !bean.getAllimgslist().isEmpty()) {
            holder.imageRecyclerView.setVisibility(View.VISIBLE);
            ToyLifeShowImageAdapter adapter;
            // The tag holds the nested adapter. It is created and attached to a horizontal layout
            // only the first time this RecyclerView is bound.
            Object rvTag = holder.imageRecyclerView.getTag();
            if (rvTag != null) {
                adapter = (ToyLifeShowImageAdapter) rvTag;
            } else {
                adapter = new ToyLifeShowImageAdapter(getContext());
                adapter.setLinearLayoutManager_H(holder.imageRecyclerView);
                holder.imageRecyclerView.setTag(adapter);
            }
            // The image field is comma-separated, so "a.jpg,b.jpg" becomes a list of two items.
            List<String> stringList = Arrays.asList(bean.getAllimgslist().split(","));
            adapter.setBeanList(stringList);
        } else {
            holder.imageRecyclerView.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onDeleteClick(int position, RecordAlbumBean bean);
    }
}
