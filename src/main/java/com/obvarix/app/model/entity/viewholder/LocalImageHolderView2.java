/*
 * Banner page holder built like LocalImageHolderView: initView caches the ImageView, and updateUI
 * later loads the string into it with Glide.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.obvarix.app.R;

public class LocalImageHolderView2 extends Holder<String> {
    private ImageView imageView;

    public LocalImageHolderView2(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.imageView);
    }

    @Override
    public void updateUI(String data) {
        // centerCrop scales the image to fill the view and crops whatever overflows, unlike the
        // centerInside fit in LocalImageHolderView; the load and error icons cover loading and
        // failure.
        Glide.with(itemView.getContext()).load(data).placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon).centerCrop().into(imageView);
    }
}
