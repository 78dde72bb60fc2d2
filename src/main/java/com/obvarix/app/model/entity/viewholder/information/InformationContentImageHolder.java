/*
 * Banner page holder for the ConvenientBanner library that takes an image URL or path string and
 * shows it twice with Glide. One copy is center-cropped to fill the background view, and the other
 * is fit-centered in the foreground view so the whole image stays visible.
 */
package com.obvarix.app.model.entity.viewholder.information;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.obvarix.app.R;

public class InformationContentImageHolder extends Holder<String> {

    private ImageView  imageView;

    private ImageView background;

    public InformationContentImageHolder(View itemView) {
        super(itemView);
    }

    /**
     * Looks up both image views; updateUI draws into them, so this lookup must have run before any
     * updateUI call.
     */
    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.imageView);
        background = itemView.findViewById(R.id.background);
    }

    @Override
    public void updateUI(String data) {
        // Both loads share the placeholder and error images and turn off Glide's transition with
        // dontAnimate; only the scaling and the target view differ.
        Glide.with(itemView.getContext())
                .load(data)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .dontAnimate()
                .into(background);

        Glide.with(itemView.getContext())
                .load(data)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .fitCenter()
                .dontAnimate()
                .into(imageView);

    }
}
