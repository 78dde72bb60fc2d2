package com.obvarix.app.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvarix.app.view.fragment.ManualDetailsFragment;

import java.util.List;

/**
 * One page per ManualDetailsFragment of the given list, in list order. The list is kept, not
 * copied.
 */
public class ManualDetailsViewPager extends FragmentPagerAdapter {
    private List<ManualDetailsFragment> fragments;

    public ManualDetailsViewPager(@NonNull FragmentManager fm, List<ManualDetailsFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
