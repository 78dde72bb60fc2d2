/*
 * Stand-in for ConvenientBanner, written for this app from its callers: a ViewPager2 with one page
 * per item of setPages (0-based), a row of indicator dots, page clicks, page-selected callbacks (the
 * listener's onScrolled and onScrollStateChanged are never called), and turning to the next page
 * (looping) every 3 s once startTurning is called.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.youth.banner.PagerLayout;

import java.util.Collections;
import java.util.List;

/**
 * Swiping by hand stops at the first and last page here, because the adapter holds exactly one
 * item per list entry, unlike the library, whose pager wraps around endlessly by default.
 */
public class ConvenientBanner extends PagerLayout {
    private final LinearLayout dots;
    private List<?> data = Collections.emptyList();
    private int[] indicator;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectDot();
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List data) {
        this.data = data;
        pager.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
                // ViewPager2 pages must fill the pager.
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Holder holder = creator.createHolder(page);
                page.setOnClickListener(v -> {
                    if (onItemClickListener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                holder.updateUI(data.get(position));
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        buildDots();
        return this;
    }

    /** {unselected, selected} drawables of the dots, one dot per page. */
    public ConvenientBanner setPageIndicator(int[] drawableIds) {
        indicator = drawableIds;
        buildDots();
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner startTurning() {
        turning(true);
        return this;
    }

    public void setCurrentItem(int index, boolean smoothScroll) {
        pager.setCurrentItem(index, smoothScroll);
    }

    private void buildDots() {
        dots.removeAllViews();
        if (indicator == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(6, 0, 6, 12);
            dots.addView(dot);
        }
        selectDot();
    }

    private void selectDot() {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicator[i == pager.getCurrentItem() ? 1 : 0]);
        }
    }
}
