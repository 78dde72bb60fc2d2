/*
 * An ItemTouchHelper callback that turns on long-press drag and swipe, both limited to the
 * vertical axis, and reports a swipe as a removal through OnItemRemoveCallback. Drag moves are
 * accepted but not passed on. The listener hears only the removed position and, after each
 * gesture, that its view was cleared.
 */
package com.obvarix.app.Adapter;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DrapDeleteItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this callback
     * must be created on a thread that has one.
     */
    private Handler handler=new Handler();

    /**
     * Optional listener; every use checks it for null.
     */
    private OnItemRemoveCallback onItemMoveCallback;

    public OnItemRemoveCallback getOnItemMoveCallback() {
        return onItemMoveCallback;
    }

    public void setOnItemMoveCallback(OnItemRemoveCallback onItemMoveCallback) {
        this.onItemMoveCallback = onItemMoveCallback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe uses the same vertical directions as drag, so a row is dismissed by sliding it up
        // or down.
        int slipFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

        return makeMovementFlags(dragFlag, slipFlag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

        // Every move is reported as done to ItemTouchHelper, and nothing is forwarded, since
        // OnItemRemoveCallback has no move method.
        return true;
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {

    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Posted, as in DrapSwipItemTouchHelperCallback, so the callback may refresh the adapter
        // even when clearView runs during a layout pass.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onItemMoveCallback != null) {
                    onItemMoveCallback.onClearView();
                }
            }
        });
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemMoveCallback != null) {
            // getAbsoluteAdapterPosition is the row's position in the RecyclerView's whole
            // adapter. It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
            onItemMoveCallback.onItemRemove(viewHolder.getAbsoluteAdapterPosition());
        }
    }

    /**
     * onItemRemove is called directly from onSwiped; onClearView arrives later through the posted
     * Runnable.
     */
    public interface OnItemRemoveCallback {

        void onItemRemove(int position);

        void onClearView();
    }
}
