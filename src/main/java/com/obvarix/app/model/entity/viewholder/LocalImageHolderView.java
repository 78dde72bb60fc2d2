/*
 * Banner page holder that shows one image address. initView finds the ImageView, and updateUI
 * loads the string into it with Glide, so updateUI depends on initView having run first.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.obvarix.app.R;

public class LocalImageHolderView extends Holder<String> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    public void updateUI(String data) {
        // Until the load finishes the load icon is shown, and a failed load shows the error icon;
        // centerInside fits the whole image inside the view without cropping it.
        Glide.with(itemView.getContext()).load(data).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).centerInside().into(imageView);
    }
}
