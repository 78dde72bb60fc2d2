/*
 * Stand-in for the youth Banner 1.4 API, written for this app from its callers. Not a class of that
 * library: the pieces this app's Banner, ConvenientBanner and OpenImage stand-ins share, a ViewPager2
 * filling a FrameLayout that can turn to the next page (looping) every 3 s, and pages of full-size images.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.IntConsumer;

public class PagerLayout extends FrameLayout {
    protected final ViewPager2 pager;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> pages = pager.getAdapter();
            if (pages != null && pages.getItemCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.getItemCount(), true);
            }
            postDelayed(this, 3000);
        }
    };

    public PagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops turning; with on, turns again from 3 s on. */
    protected void turning(boolean on) {
        removeCallbacks(turn);
        if (on) {
            postDelayed(turn, 3000);
        }
    }

    /** One full-size ImageView page per item, filled by bind; a tap reports the page's 0-based position. */
    public static RecyclerView.Adapter<RecyclerView.ViewHolder> imagePages(List<?> items, BiConsumer<ImageView, Object> bind, IntConsumer click) {
        return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView page = new ImageView(parent.getContext());
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(page) {
                };
                page.setOnClickListener(v -> {
                    if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        click.accept(holder.getBindingAdapterPosition());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bind.accept((ImageView) holder.itemView, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
    }
}
