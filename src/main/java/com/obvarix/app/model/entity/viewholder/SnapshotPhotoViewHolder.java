/*
 * Caches one image view and its deleteImgBtn image, plus itemTitleTV and isRequireTV, for a
 * snapshot row. Unlike SnapshotImgViewHolder, it holds a single image directly rather than a
 * nested RecyclerView.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotPhotoViewHolder extends RecyclerView.ViewHolder {
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public ImageView imgView;
    /**
     * deleteImgBtn is an ImageView, so it can both show an icon and take clicks.
     */
    public ImageView deleteImgBtn;

    public SnapshotPhotoViewHolder(View itemView) {
        super(itemView);

        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);

        imgView = itemView.findViewById(R.id.imgView);
        deleteImgBtn = itemView.findViewById(R.id.deleteImgBtn);

    }
}
