/*
 * Shows the picked image paths for one SnapshotBean, where the literal entry "add" stands for the
 * add button. Binding loads either the add icon, or the path as an image with placeholder and
 * error icons. Taps go to an AddToyImgListListener, which receives either the path to delete or
 * the bean to add to. onItemMove reorders dataList by adjacent swaps and refuses any move that
 * touches the add entry, and onClearView rebinds every row afterwards.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddToyImgListAdapter extends RecyclerView.Adapter<AddToyImgListAdapter.ImgViewHolder> {
    // 自定义的监听接口
    public interface AddToyImgListListener {
        void onDelete(String path);

        void onAdd(SnapshotBean snapshotBean);

    }

    private AddToyImgListListener addToyImgListListener;
    private SnapshotBean snapshotBean;
    private Context context;
    /**
     * Holds image paths plus the "add" entry; the click check below fires onAdd only while that
     * entry is the last item.
     */
    private List<String> dataList = new ArrayList<>();

    public AddToyImgListListener getAddToyImgListListener() {
        return addToyImgListListener;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        // Stores the given list itself, so changes the caller makes to it show after the next
        // notify call.
        this.dataList = dataList;
    }

    public AddToyImgListAdapter(Context context) {
        this.context = context;
    }

    public SnapshotBean getSnapshotBean() {
        return snapshotBean;
    }

    public void setSnapshotBean(SnapshotBean snapshotBean) {
        this.snapshotBean = snapshotBean;
    }

    public void setAddToyImgListListener(AddToyImgListListener addToyImgListListener) {
        this.addToyImgListListener = addToyImgListListener;
    }

    public AddToyImgListAdapter.ImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.add_toy_select_img_item, parent, false);
        return new ImgViewHolder(v);
    }

    public void onBindViewHolder(AddToyImgListAdapter.ImgViewHolder holder, int position) {
        String path = dataList.get(position);
        GT.log("onBindViewHolder position: " + path);
        // The "add" entry gets the add icon and no delete button; any other string is handed to
        // Glide as an image source.
        if (path.equals("add")) {
            Glide.with(context)
                    .load(R.mipmap.add_img_btn)
                    .into(holder.img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so the tap counts only if the
                    // add entry was last when this row was bound.
                    if (position == dataList.size() - 1) {
                        if (addToyImgListListener != null) {
                            addToyImgListListener.onAdd(snapshotBean);
                        }
                    }
                }
            });
            holder.deleteImgBtn.setVisibility(View.GONE);
        } else {

            Glide.with(context)
                    .load(path)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .into(holder.img);
            holder.deleteImgBtn.setVisibility(View.VISIBLE);
        }
        // This listener is set on every row, including the add row, whose button is hidden. The
        // adapter removes nothing itself and only rebinds after onDelete returns, so the row
        // disappears only if the listener changed dataList.
        holder.deleteImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addToyImgListListener != null) {
                    addToyImgListListener.onDelete(path);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return dataList.size();
    }

    // 更新数据列表
    public boolean onItemMove(int fromPosition, int toPosition) {

        // 获取要移动的项的内容
        String item1 = dataList.get(fromPosition);
        String item2 = dataList.get(toPosition);

        if ("add".equals(item1) || "add".equals(item2)) {
            // 如果其中一个项的内容是 "add"，则禁止交换，返回 false
            return false;
        }
        // 如果没有任何一个项的内容是 "add"，则执行正常的交换操作

        if (fromPosition < toPosition) {
            // Moving one step at a time shifts the items in between. For example, moving 0 to 2 in
            // [a, b, c] swaps 0 with 1, then 1 with 2, giving [b, c, a], which matches the single
            // notifyItemMoved below.
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(dataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(dataList, i, i - 1);
            }
        }
        // Only a single move is reported, so the bind-time positions in click listeners stay stale
        // until onClearView rebinds all rows.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * A full rebind here refreshes the positions captured by every row's click listeners after a
     * drag.
     */
    public void onClearView(RecyclerView.ViewHolder viewHolder) {
        notifyDataSetChanged();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteImgBtn, img;

        public ImgViewHolder(View itemView) {
            super(itemView);

            deleteImgBtn = (ImageView) itemView.findViewById(R.id.deleteImgBtn);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
