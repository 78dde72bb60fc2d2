/*
 * Backs a publish screen's grid of picked image paths, where a null entry is drawn as an "add
 * image" cell and any non-null path as a thumbnail with a delete button. While isShowAll is false
 * and more than 10 paths are held, only 10 cells show: cell 8 becomes a "+N" tile and cell 9 an
 * add cell. Deletes, drag moves and the final drop all edit the shared bean list and then notify
 * the RecyclerView. Taps on the more, add and delete controls are passed to the
 * OnPublishImageListener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ToyLifePublishImageAdapterViewHolder;

import java.util.ArrayList;
import java.util.Collections;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_publish_image)
public class ToyLifePublishImageAdapter extends GT.Adapters.AnnotationAdapter<String, ToyLifePublishImageAdapterViewHolder> {

    /**
     * Callbacks for the grid's controls. onMore fires from the "+N" tile, onAddImage from an add
     * cell, and onDelete after a path has already been removed from the list.
     */
    public interface OnPublishImageListener {
        void onMore();

        void onAddImage();

        void onDelete();
    }

    /**
     * Read by getItemCount, initView and onItemMove. setShowAll does not notify, so the caller
     * must refresh the grid itself.
     */
    private boolean isShowAll = false;

    private OnPublishImageListener onPublishImageListener;

    public ToyLifePublishImageAdapter(Context context) {
        // Starts empty; paths are added later through the base adapter's bean list.
        super(context, new ArrayList<String>());
    }

    @Override
    protected ToyLifePublishImageAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyLifePublishImageAdapterViewHolder(view);
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
    }

    public OnPublishImageListener getOnPublishImageListener() {
        return onPublishImageListener;
    }

    public void setOnPublishImageListener(OnPublishImageListener onPublishImageListener) {
        this.onPublishImageListener = onPublishImageListener;
    }

    @Override
    public int getItemCount() {
        int super_count = super.getItemCount();
        // Shows at most 10 cells unless isShowAll is set, and never more than 20. With 15 paths
        // and isShowAll false, min(min(10,15),20) gives 10; with 25 paths and isShowAll true,
        // min(25,20) gives 20.
        return Math.min(isShowAll ? super_count : Math.min(10, super_count), 20);
    }

    @Override
    protected void initView(ToyLifePublishImageAdapterViewHolder holder, View view, int position, String s, Context context) {
        super.initView(holder, view, position, s, context);
        if (s != null) {
            // Recycled views may carry add-cell or "+N" state from an earlier bind, so visibility
            // and the row click are reset before the path is bound.
            holder.imageLayer.setVisibility(View.VISIBLE);
            view.setOnClickListener(null);
            holder.more.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the bound position goes stale once earlier items are removed
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Read before the removal because the capped layout depends on the old size.
                    // When capped, paths past index 9 slide into view and cells 8 and 9 change
                    // role, so the whole grid is rebound instead of one removed item.
                    boolean capped = !isShowAll && getBeanList().size() > 10;
                    getBeanList().remove(currentPosition);
                    if (capped) {
                        notifyDataSetChanged();
                    } else {
                        notifyItemRemoved(currentPosition);
                    }

                    // Cell 8 shows either a delete button or the "+N" tile depending on the list
                    // size, so it is rebound whenever it still exists after a delete.
                    if (getBeanList().size() >= 9) {
                        notifyItemChanged(8);
                    }

                    if (onPublishImageListener != null) {
                        onPublishImageListener.onDelete();
                    }
                }
            });
            Glide.with(context).load(s)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop().into(holder.image);
            // With 15 paths, cell 8 shows "+5" and no delete button. Cell 9 still holds a path,
            // but its image is hidden and it behaves as an add cell.
            if (!isShowAll && getBeanList().size() > 10) {
                if (position == 8) {
                    holder.delete.setVisibility(View.GONE);
                    holder.more.setVisibility(View.VISIBLE);
                    holder.more.setText("+" + (getBeanList().size() - 10));
                    holder.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPublishImageListener != null) {
                                onPublishImageListener.onMore();
                            }
                        }
                    });
                } else if (position == 9) {
                    holder.imageLayer.setVisibility(View.GONE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onPublishImageListener != null) {
                                onPublishImageListener.onAddImage();
                            }
                        }
                    });
                }
            }
        } else {
            holder.imageLayer.setVisibility(View.GONE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPublishImageListener != null) {
                        onPublishImageListener.onAddImage();
                    }
                }
            });
        }
    }

    public boolean onItemMove(int fromPosition, int toPosition) {
        // A null entry (the add cell) can neither be dragged nor be a drop target, and cell 8
        // stays fixed while the "+N" tile is showing.
        if (getBeanList().get(fromPosition) == null || getBeanList().get(toPosition) == null) {
            return false;
        }
        if (!isShowAll && (fromPosition == 8 || toPosition == 8)) {
            return false;
        }
        // Adjacent swaps move one item and shift the rest by one. From 1 to 3, swap(1,2) and then
        // swap(2,3) carry the item to index 3, and the items that were at 2 and 3 move down to 1
        // and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getBeanList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getBeanList(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public void onClearView(RecyclerView.ViewHolder viewHolder) {
        // Rebinds every cell after a drag ends, because moves only notified the moved item and
        // positions bound into click listeners and the cell 8 and 9 roles may now be out of date.
        notifyDataSetChanged();
    }

}
