/*
 * Hosts the toy-showing screen: a hand-built row of tab views above a ViewPager of
 * ShowTypeFragment pages, one per show type of a NavBean. onViewCreated first draws the tabs from
 * the NavBean already saved under KEY_NAV, if there is one, then asks ShowModel for the current
 * nav config. onGetNavConfig merges that reply into the saved copy, saves it and redraws when
 * anything changed. fragmentList is shared between initNav and the adapter, so tabs and pages are
 * always rebuilt together, and parsePosition restyles the tabs whenever the page changes.
 */
package com.obvarix.app.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.ShowModel;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.show.NavBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ShowSearchActivity;
import com.obvarix.app.view.dialog.ShowSettingsDialog;
import com.obvarix.app.view.fragment.show.ShowTypeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒玩具
 */

public class ShowFragment extends Fragment implements View.OnClickListener, ShowModel.OnShowListener {

    /**
     * Key of the saved NavBean; it is read at start-up, written by onGetNavConfig and read again
     * after the settings dialog reports success.
     */
    public static final String KEY_NAV = "showNav";

    private ShowModel bindingModel;
    // view
    private View status_view;
    private LinearLayout tabLayer;
    private ViewPager viewPagerContent;
    private View settingsButton;
    private InnerPagerAdapter adapter;
    /**
     * Same list instance the adapter holds, so clearing or filling it here changes the adapter's
     * pages directly.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private GT.GT_SharedPreferences sp;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; every delayed redraw goes through it so onDestroyView can cancel them all at once.
     */
    private Handler handler = new Handler();

    public ShowFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        status_view = view.findViewById(R.id.status_view);
        viewPagerContent = view.findViewById(R.id.viewPagerContent);
        settingsButton = view.findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(this);
        view.findViewById(R.id.searchButton).setOnClickListener(this);
        tabLayer = view.findViewById(R.id.tabLayer);
        bindingModel = new ShowModel();
        bindingModel.setOnShowListener(this);

        // Sizes the spacer view to the status bar height so the tab row starts below it.
        status_view.getLayoutParams().height = UtilsConfig.getStatusBarHeight(getActivity());
        sp = MyApplication.getIntense().getSp();
        // nav
        adapter = new InnerPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPagerContent.setAdapter(adapter);
        // The pager's own state is not saved, so the selected page always comes from initNav
        // rather than from restored state.
        viewPagerContent.setSaveEnabled(false);
        viewPagerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab styling in step when the user swipes between pages.
                parsePosition(position);
            }
        });
        // Drawing the saved copy first fills the tabs before the nav config reply arrives; the
        // settings button stays hidden until some nav is known.
        NavBean navBean = sp.query(KEY_NAV, NavBean.class);
        if (null != navBean) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNav(navBean);
                }
            });
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            settingsButton.setVisibility(View.GONE);
        }
        // The reply comes back through onGetNavConfig, registered above with setOnShowListener.
        bindingModel.getNavConfig();
    }

    @Override
    public void onDestroyView() {
        // Drops pending delayed initNav calls so none runs after the view it would rebuild is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initNav(NavBean navBean) {
        tabLayer.removeAllViews();
        fragmentList.clear();
        // Notifying while the list is empty, together with getItemPosition returning
        // POSITION_NONE, makes the pager discard all old pages before the new ones are added.
        adapter.notifyDataSetChanged();
        List<KeyValue> showTypeData = navBean.getShowtypes();
        // 默认选中的标签位置
        int defaultPosition = showTypeData.size() > 1 ? 1 : 0;
        for (int i = 0; i < showTypeData.size(); i++) {
            View tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_show, tabLayer, false);
            // The tag is the tab's index, which onClick reads back to select the matching page.
            tabView.setTag(i);
            tabView.setOnClickListener(this);
            TextView tab_v = tabView.findViewById(R.id.text);
            tab_v.setText(showTypeData.get(i).getV());
            // The tab titled 玩具一生 becomes the selected one when present; otherwise position 1 is
            // kept, or position 0 when there is only one tab.
            if ("玩具一生".equalsIgnoreCase(showTypeData.get(i).getV())) {
                defaultPosition = i;
            }
            tabLayer.addView(tabView);
            // Pages are added in the same order as the tabs, so tab i always opens page i.
            fragmentList.add(new ShowTypeFragment(showTypeData.get(i).getK()));
        }
        adapter.notifyDataSetChanged();
        // With no show types there is nothing to select, so both calls are skipped.
        if (showTypeData.size() > 0) {
            // Styled directly because setCurrentItem raises onPageSelected only when the item
            // changes; if the pager is already on page 0 and defaultPosition is 0, no callback
            // would restyle the tabs.
            parsePosition(defaultPosition);
            viewPagerContent.setCurrentItem(defaultPosition);
        }
    }

    /**
     * Highlights only the child at position: with four tabs and position 2, tab 2 gets 18sp white
     * text and a visible indicator, and tabs 0, 1 and 3 get 14sp grey text with the indicator
     * hidden. A position outside the row leaves every tab unselected.
     */
    private void parsePosition(int position) {
        for (int j = 0; j < tabLayer.getChildCount(); j++) {
            View td = tabLayer.getChildAt(j);
            TextView tab = td.findViewById(R.id.text);
            View indicator = td.findViewById(R.id.indicator);
            if (position == j) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tab.setTextColor(Color.WHITE);
                indicator.setVisibility(View.VISIBLE);
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tab.setTextColor(Color.parseColor("#FF94A5B1"));
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab:
                int index = (int) view.getTag();
                viewPagerContent.setCurrentItem(index);
                break;
            case R.id.searchButton:
                Intent intent = new Intent(requireContext(), ShowSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.settingsButton:
                ShowSettingsDialog dailog = new ShowSettingsDialog();
                dailog.setOnShowSettingsListener(new ShowSettingsDialog.OnShowSettingsListener() {
                    @Override
                    public void onSuccess() {
                        // Waits 100 ms before re-reading the saved NavBean and rebuilding; if
                        // nothing is saved, the current tabs are left as they are.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NavBean navBean = sp.query(KEY_NAV, NavBean.class);
                                GT.log("navBean", JSON.toJSONString(navBean));
                                if (null != navBean) {
                                    initNav(navBean);
                                }
                            }
                        }, 100);
                    }
                });
                dailog.show(getChildFragmentManager(), ShowSettingsDialog.class.getName());
                break;
        }
    }

    @Override
    public void onGetNavConfig(NavBean navBean) {
        // With no saved copy, the server order becomes the stored order: each sort is set to its
        // index 0..n-1, and the result is saved and drawn at once.
        NavBean oldNavBean = sp.query(KEY_NAV, NavBean.class);
        if (null == oldNavBean) {
            for (int i = 0; i < navBean.getShowtypes().size(); i++) {
                navBean.getShowtypes().get(i).setSort(i);
            }
            for (int i = 0; i < navBean.getMaintypes().size(); i++) {
                navBean.getMaintypes().get(i).setSort(i);
            }
            sp.save(KEY_NAV, navBean);
            sp.commit();
            initNav(navBean);
        } else {
            // Otherwise the saved order wins: saved entries the server no longer lists are
            // removed, the rest are renumbered, and server entries not yet saved are appended at
            // the end. Example: saved [A,B,C], server [C,A,D] gives [A,C] with sort 0,1, then D
            // with sort 2. Matching relies on KeyValue.equals, in both show types and main types.
            boolean needRefresh = false;
            for (int i = 0; i < oldNavBean.getShowtypes().size(); i++) {
                KeyValue oldNavType = oldNavBean.getShowtypes().get(i);
                boolean contain = false;
                for (int j = 0; j < navBean.getShowtypes().size(); j++) {
                    KeyValue navType = navBean.getShowtypes().get(j);
                    if (navType.equals(oldNavType)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    oldNavBean.getShowtypes().remove(i);
                    // Steps back because removing entry i shifts the next entry into slot i, which
                    // must still be checked.
                    i--;
                    needRefresh = true;
                }
            }
            for (int i = 0; i < oldNavBean.getShowtypes().size(); i++) {
                oldNavBean.getShowtypes().get(i).setSort(i);
            }
            for (int i = 0; i < oldNavBean.getMaintypes().size(); i++) {
                KeyValue oldNavType = oldNavBean.getMaintypes().get(i);
                boolean contain = false;
                for (int j = 0; j < navBean.getMaintypes().size(); j++) {
                    KeyValue navType = navBean.getMaintypes().get(j);
                    if (navType.equals(oldNavType)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    oldNavBean.getMaintypes().remove(i);
                    i--;
                    needRefresh = true;
                }
            }
            for (int i = 0; i < oldNavBean.getMaintypes().size(); i++) {
                oldNavBean.getMaintypes().get(i).setSort(i);
            }
            for (int i = 0; i < navBean.getShowtypes().size(); i++) {
                KeyValue navType = navBean.getShowtypes().get(i);
                boolean contain = false;
                for (int j = 0; j < oldNavBean.getShowtypes().size(); j++) {
                    KeyValue oldNavType = oldNavBean.getShowtypes().get(j);
                    if (navType.equals(oldNavType)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    // The new entry takes the next free sort, equal to the current list size, so
                    // the numbering stays 0..n-1 after the append.
                    navType.setSort(oldNavBean.getShowtypes().size());
                    oldNavBean.getShowtypes().add(navType);
                    needRefresh = true;
                }
            }
            for (int i = 0; i < navBean.getMaintypes().size(); i++) {
                KeyValue navType = navBean.getMaintypes().get(i);
                boolean contain = false;
                for (int j = 0; j < oldNavBean.getMaintypes().size(); j++) {
                    KeyValue oldNavType = oldNavBean.getMaintypes().get(j);
                    if (navType.equals(oldNavType)) {
                        contain = true;
                        break;
                    }
                }
                if (!contain) {
                    navType.setSort(oldNavBean.getMaintypes().size());
                    oldNavBean.getMaintypes().add(navType);
                    needRefresh = true;
                }
            }
            // Saving and redrawing happen only when an entry was added or removed; otherwise the
            // tabs already drawn from the saved copy stay as they are.
            if (needRefresh) {
                sp.save(KEY_NAV, oldNavBean);
                sp.commit();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Redrawn after 200 ms through handler, so onDestroyView can still cancel
                        // it.
                        initNav(oldNavBean);
                    }
                }, 200);
            }
        }
        // Any config reply makes the settings button available, including the first one when
        // nothing was saved.
        settingsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Serves pages straight from the shared fragment list; the outer class rebuilds that list and
     * calls notifyDataSetChanged.
     */
    class InnerPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> views = new ArrayList<Fragment>();

        public InnerPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            // Keeps a reference to the caller's list, replacing the empty list from the field
            // initializer.
            this.views = fragments;
        }

        @Override
        public long getItemId(int position) {
            // Using the fragment's hashCode as the id gives each new ShowTypeFragment its own id,
            // so after a rebuild FragmentPagerAdapter does not reuse the fragment it cached for
            // the same position.
            return views.get(position).hashCode();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * notifyDataSetChanged() 后对页面进行更新
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


}
