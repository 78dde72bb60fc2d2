/*
 * Caches the child views of one editable content item: a delete control, an add-image control, a
 * MentionEditText for text and a nested RecyclerView for images. The views are looked up once here
 * so that each rebind of the recycled item skips the search.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;
import com.wt.mention.edit.MentionEditText;

public class AddInformationContentAdapterViewHolder extends RecyclerView.ViewHolder {
    public View delete;
    public View addImage;
    public MentionEditText contentEdit;
    public RecyclerView imageRecyclerView;

    public AddInformationContentAdapterViewHolder(View itemView) {
        super(itemView);
        delete = (View) itemView.findViewById(R.id.delete);
        addImage = (View) itemView.findViewById(R.id.addImage);
        contentEdit = (MentionEditText) itemView.findViewById(R.id.contentEdit);
        imageRecyclerView = (RecyclerView) itemView.findViewById(R.id.imageRecyclerView);
    }
}
