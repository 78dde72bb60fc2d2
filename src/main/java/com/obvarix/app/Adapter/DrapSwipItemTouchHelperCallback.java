/*
 * An ItemTouchHelper callback for drag-to-reorder with swipe turned off. Drag directions come from
 * the layout manager: all four on a grid, along the scroll axis on a linear list, and none for
 * other managers. Each step asks OnItemMoveCallback.onItemMove whether to accept the move. The
 * start of a drag is reported to the callback. The end of a gesture is also reported, but posted
 * through a Handler. SimpleOnItemMoveCallback is a do-nothing base that rejects every move.
 */
package com.obvarix.app.Adapter;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DrapSwipItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private Handler handler=new Handler();

    private OnItemMoveCallback onItemMoveCallback;

    public OnItemMoveCallback getOnItemMoveCallback() {
        return onItemMoveCallback;
    }

    public void setOnItemMoveCallback(OnItemMoveCallback onItemMoveCallback) {
        this.onItemMoveCallback = onItemMoveCallback;
    }

    /**
     * Defaults to true. When it is set to false, a long press no longer starts a drag, so drags
     * must be started with ItemTouchHelper.startDrag.
     */
    private boolean isLongPressDrag = true;

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressDrag;
    }

    public void setLongPressDrag(boolean longPressDrag) {
        this.isLongPressDrag = longPressDrag;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first.
        // Otherwise grids would drag along only one axis.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // The horizontal test comes first. Other layout managers fall through with dragFlags
            // 0, so their items cannot be dragged.
            if (((LinearLayoutManager) recyclerView.getLayoutManager()).canScrollHorizontally()) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (((LinearLayoutManager) recyclerView.getLayoutManager()).canScrollVertically()) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }

        }

        // Swipe flags of 0 match isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {

        if (source.getItemViewType() != target.getItemViewType()) {
            //不允许不同的item之间交换位置
            return false;
        }
        // The callback's return value tells ItemTouchHelper whether the item has taken the
        // target's position. With no callback set, every move is refused.
        if (onItemMoveCallback != null) {
            // Binding-adapter positions are relative to the adapter that bound each holder, not to
            // any outer adapter.
            return onItemMoveCallback.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        }
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        //删除item，暂不启用
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper reports the end of a gesture as ACTION_STATE_IDLE with a null holder.
        // Filtering it means the callback sees only the start of a drag.
        if (actionState !=ItemTouchHelper.ACTION_STATE_IDLE) {
            //不是静止设置为动画监听初始化操作
            if (onItemMoveCallback != null) {
                onItemMoveCallback.onSelectedChanged(viewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The holder captured here is passed on when the Runnable runs, after clearView has
        // returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onItemMoveCallback != null) {
                    onItemMoveCallback.onClearView(viewHolder);
                }
            }
        });
    }


    /**
     * A base to extend when only some callbacks are needed; by default it refuses every move and
     * ignores selection and clearing.
     */
    public static class SimpleOnItemMoveCallback implements OnItemMoveCallback {

        @Override
        public boolean onItemMove(int formPosition, int targetPosition) {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void onClearView(RecyclerView.ViewHolder viewHolder) {

        }
    }

    /**
     * formPosition and targetPosition are binding-adapter positions, taken at the time of each
     * drag step.
     */
    public interface OnItemMoveCallback {

        boolean onItemMove(int formPosition, int targetPosition);


        void onSelectedChanged(RecyclerView.ViewHolder viewHolder);

        void onClearView(RecyclerView.ViewHolder viewHolder);
    }

}
