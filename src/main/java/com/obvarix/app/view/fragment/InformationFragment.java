/*
 * Shows the information screen: a row of custom tabs over a ViewPager whose pages are chosen from
 * a navigation setup stored in shared preferences under KEY_NAV. On view creation any saved setup
 * is shown at once, then InformationModel fetches the current main types, and onGetMainTypes
 * either writes a default setup or merges the fetched types into the saved one and redraws.
 * initNav rebuilds tabs and pages together, and parsePosition restyles the tabs and decides, from
 * the selected type and the stored user's business role, whether the add button shows. The add,
 * search, settings and tab clicks all route through onClick, keyed by the current type.
 */
package com.obvarix.app.view.fragment;

import android.app.Activity;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationModel;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.show.NavBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ExhibitionSearchActivity;
import com.obvarix.app.view.activity.InformationSearchActivity;
import com.obvarix.app.view.activity.PublishInformationMakingActivity;
import com.obvarix.app.view.activity.PublishInformationNewProductActivity;
import com.obvarix.app.view.dialog.InformationSettingsDialog;
import com.obvarix.app.view.fragment.information.ExhibitionFragment;
import com.obvarix.app.view.fragment.information.InformationListFragment;
import com.obvarix.app.view.fragment.information.NewProductFragment;
import com.obvarix.app.view.fragment.information.PhysicalStoreFragment;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends Fragment implements InformationModel.OnInformationListener, View.OnClickListener {
    /**
     * Shared-preferences key holding the NavBean; the settings dialog flow below also reads the
     * result back from this key.
     */
    public static final String KEY_NAV = "infoNav";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        status_view = view.findViewById(R.id.status_view);
        viewPagerContent = view.findViewById(R.id.viewPagerContent);
        settingsButton = view.findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(this);
        addButton = view.findViewById(R.id.addButton);
        addButton.setOnClickListener(this);
        view.findViewById(R.id.searchButton).setOnClickListener(this);
        tabLayer = view.findViewById(R.id.tabLayer);
        // Only the "5" publish screen is started through this launcher; on RESULT_OK the page now
        // showing is refreshed if it is a list page, and other page types are left alone.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {

                Fragment listFragment = fragmentList.get(viewPagerContent.getCurrentItem());

                if (listFragment instanceof InformationListFragment)
                    ((InformationListFragment) listFragment).onRefresh();
            }
        });

        bindingModel = new InformationModel();
        bindingModel.setOnInformationListener(this);

        ViewGroup.LayoutParams status = status_view.getLayoutParams();
        // Sizes a spacer view to the status bar height so the content sits below it.
        status.height = UtilsConfig.getStatusBarHeight(getActivity());

        sp = MyApplication.getIntense().getSp();

        // The adapter keeps the same list object as fragmentList, so clearing or filling
        // fragmentList in initNav directly changes what the pager sees.
        adapter = new InnerPagerAdapter(getChildFragmentManager(), fragmentList);

        viewPagerContent.setAdapter(adapter);
        // Stops the pager from saving and restoring its own state, so its pages always come from
        // initNav.
        viewPagerContent.setSaveEnabled(false);


        viewPagerContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                parsePosition(position);
            }
        });

        // Hidden until parsePosition has a selected type to judge by.
        addButton.setVisibility(View.GONE);


        NavBean navBean = sp.query(KEY_NAV, NavBean.class);
        if (navBean != null) {
            // Already on the main thread here, so the runnable runs at once and the saved tabs
            // appear before the network fetch returns.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initNav(navBean);
                }
            });
            settingsButton.setVisibility(View.VISIBLE);
        } else
            settingsButton.setVisibility(View.GONE);


        bindingModel.setOnInformationListener(this);
        // The result arrives in onGetMainTypes, which may replace the tabs built above.
        bindingModel.getMainTypes();

    }

    private void initNav(NavBean navBean) {
        // Kept so parsePosition can map a page index back to its type key.
        this.nowNavBean = navBean;
        tabLayer.removeAllViews();
        fragmentList.clear();
        // Notifying after clearing makes the pager drop every old page, since the adapter reports
        // all items as changed.
        adapter.notifyDataSetChanged();

        List<KeyValue> showtypes = navBean.getShowtypes();
        for (int i = 0; i < showtypes.size(); i++) {
            KeyValue kv = showtypes.get(i);
            View tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_show, tabLayer, false);
            // The tab's index is its tag, which onClick reads to switch pages.
            tabView.setTag(i);
            tabView.setOnClickListener(this);
            TextView text = tabView.findViewById(R.id.text);
            text.setText(kv.getV());
            tabLayer.addView(tabView);

            // Keys "3" and "5" share one list fragment class, told apart by the key passed in;
            // "2", "1" and "4" each get their own page class.
            switch (kv.getK()) {
                case "3":
                case "5":
                    fragmentList.add(new InformationListFragment(kv.getK()));
                    break;

                case "2":
                    fragmentList.add(new ExhibitionFragment());
                    break;

                case "1":
                    fragmentList.add(new NewProductFragment());
                    break;

                case "4":
                    fragmentList.add(new PhysicalStoreFragment());
                    break;
            }
        }

        adapter.notifyDataSetChanged();

        // Selects and styles the first tab; for an empty show list nothing is selected and
        // currentType keeps its old value.
        if (showtypes.size() > 0) {
            parsePosition(0);
            viewPagerContent.setCurrentItem(0);
        }
    }

    private void parsePosition(int pos) {
        for (int i = 0; i < tabLayer.getChildCount(); i++) {
            View tab = tabLayer.getChildAt(i);
            TextView text = tab.findViewById(R.id.text);
            View indicator = tab.findViewById(R.id.indicator);
            // The selected tab gets 16sp white text and a visible indicator; the others get 14sp
            // grey text with the indicator INVISIBLE so tab widths stay the same.
            if (pos == i) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                text.setTextColor(Color.WHITE);
                indicator.setVisibility(View.VISIBLE);
            } else {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setTextColor(Color.parseColor("#FF94A5B1"));
                indicator.setVisibility(View.INVISIBLE);
            }
        }

        if (nowNavBean != null) {
            currentType = nowNavBean.getShowtypes().get(pos).getK();

            // Types "2", "3" and "4" never offer publishing; any other type, such as "1" or "5",
            // shows the add button only for business roles 2 to 5.
            if (
                    "2".equals(currentType) || "3".equals(currentType) || "4".equals(currentType)
            ) {
                addButton.setVisibility(View.GONE);
            } else {
                user = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
                if (
                        user.getBusinessrole() == 2 || user.getBusinessrole() == 3
                                || user.getBusinessrole() == 4 || user.getBusinessrole() == 5) {
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    addButton.setVisibility(View.GONE);
                }
            }
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetMainTypes(List<KeyValue> types) {
        // Compares against a fresh read from storage, not against nowNavBean.
        NavBean oldNavBean = sp.query(KEY_NAV, NavBean.class);
        NavBean finalOldNavBean;
        // On a first run a default set of five show types with keys "1" to "5" is written, and
        // each show type and main type gets its list index as sort value.
        if (oldNavBean == null) {
            // 第一次什么都没有
            NavBean navBean = new NavBean();

            List<KeyValue> showtypes = new ArrayList<>();
            KeyValue xinpin = new KeyValue();
            xinpin.setK("1");
            xinpin.setV("新品");
            showtypes.add(xinpin);

            KeyValue zhanhui = new KeyValue();
            zhanhui.setK("2");
            zhanhui.setV("展会");
            showtypes.add(zhanhui);

            KeyValue fangtan = new KeyValue();
            fangtan.setK("3");
            fangtan.setV("访谈");
            showtypes.add(fangtan);

            KeyValue shiti = new KeyValue();
            shiti.setK("4");
            shiti.setV("实体");
            showtypes.add(shiti);

            KeyValue zhizuo = new KeyValue();
            zhizuo.setK("5");
            zhizuo.setV("制作");
            showtypes.add(zhizuo);

            navBean.setShowtypes(showtypes);
            navBean.setMaintypes(types);

            for (int i = 0; i < navBean.getShowtypes().size(); i++) {
                KeyValue kv = navBean.getShowtypes().get(i);
                kv.setSort(i);
            }
            for (int i = 0; i < navBean.getMaintypes().size(); i++) {
                KeyValue kv = navBean.getMaintypes().get(i);
                kv.setSort(i);
            }


            sp.save(KEY_NAV, navBean);
            sp.commit();

            initNav(navBean);
        } else {
            // 将已保存的分类与最新分类合并
            finalOldNavBean = oldNavBean;
            boolean needUpdate = false;
            // Removes saved main types not found among the fetched ones (as judged by
            // KeyValue.equals); i-- re-checks the index that the removal shifted into. For saved
            // A, B, C and fetched B, C, D, A is removed here.
            for (int i = 0; i < oldNavBean.getMaintypes().size(); i++) {
                KeyValue kv = oldNavBean.getMaintypes().get(i);

                boolean contain = false;
                for (KeyValue keyValue : types) {
                    if (keyValue.equals(kv)) {
                        contain = true;
                        break;
                    }
                }

                if (!contain) {
                    oldNavBean.getMaintypes().remove(i);
                    i--;
                    needUpdate = true;
                }
            }
            // Renumbers the survivors so sort values run 0, 1, 2 with no gaps; in the example B
            // gets 0 and C gets 1.
            for (int i = 0; i < oldNavBean.getMaintypes().size(); i++)
                oldNavBean.getMaintypes().get(i).setSort(i);


            for (int i = 0; i < types.size(); i++) {
                KeyValue kv = types.get(i);

                boolean contain = false;
                for (KeyValue keyValue : oldNavBean.getMaintypes()) {
                    if (kv.equals(keyValue)) {
                        contain = true;
                        break;
                    }
                }

                if (!contain) {
                    // New types are appended after the survivors with sort equal to the current
                    // count, so in the example D gets 2.
                    kv.setSort(oldNavBean.getMaintypes().size());
                    oldNavBean.getMaintypes().add(kv);
                    needUpdate = true;
                }
            }


            // Show types are not touched by the merge; the saved setup is written and redrawn only
            // if a main type was removed or added.
            if (needUpdate) {
                sp.save(KEY_NAV, oldNavBean);
                sp.commit();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The redraw waits 500 ms and is skipped if the fragment's view is gone by
                        // then.
                        if (getView() != null)
                            initNav(finalOldNavBean);
                    }
                }, 500);
            }
        }
        settingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settingsButton:
                InformationSettingsDialog dialog = new InformationSettingsDialog();
                dialog.setOnInformationSettingsListener(new InformationSettingsDialog.OnInformationSettingsListener() {
                    @Override
                    public void onSuccess() {
                        // After the settings dialog reports success, the setup is reread from
                        // storage 100 ms later and the tabs and pages are rebuilt from it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NavBean navBean = sp.query(KEY_NAV, NavBean.class);
                                GT.log("navBean", JSON.toJSONString(navBean));
                                if (navBean != null)
                                    initNav(navBean);
                            }
                        }, 100);
                    }
                });
                dialog.show(getChildFragmentManager(), InformationSettingsDialog.class.getName());
                break;

            case R.id.tab:
                // Tabs built in initNav carry their position as an Integer tag; moving the pager
                // then triggers parsePosition through the page listener.
                int pos = (int) v.getTag();
                viewPagerContent.setCurrentItem(pos);
                break;

            case R.id.addButton:
                // Type "1" opens its publish screen without waiting for a result, while "5" goes
                // through the launcher so the list can refresh.
                if ("1".equals(currentType))
                    startActivity(new Intent(getContext(), PublishInformationNewProductActivity.class));
                else if ("5".equals(currentType))
                    launcher.launch(new Intent(getContext(), PublishInformationMakingActivity.class));

                break;

            case R.id.searchButton:
                // Type "2" has its own search screen; every other type, including a null one
                // before any tab is selected, passes currentType as the "type" extra.
                if ("2".equals(currentType))
                    startActivity(new Intent(requireContext(), ExhibitionSearchActivity.class));
                else
                    startActivity(new Intent(requireContext(), InformationSearchActivity.class)
                            .putExtra("type", currentType));

                break;
        }
    }


    class InnerPagerAdapter extends FragmentPagerAdapter {
        public InnerPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        private ArrayList<Fragment> fragments = new ArrayList<>();

        @Override
        public long getItemId(int position) {
            // Ids come from the fragment object, so a rebuilt page list with new fragment
            // instances gets new ids instead of reusing old pages.
            return fragments.get(position).hashCode();
        }


        /**
         * 刷新fragment的
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every item as gone makes notifyDataSetChanged discard and re-add all
            // pages, which initNav needs after replacing the list.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    private ViewPager viewPagerContent;
    private LinearLayout tabLayer;
    private GT.GT_SharedPreferences sp;
    private View status_view;
    private View addButton;
    private UserBean user;
    private ActivityResultLauncher launcher;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private InnerPagerAdapter adapter;
    private View settingsButton;
    private Handler handler = new Handler();
    private NavBean nowNavBean;
    private String currentType;
    private InformationModel bindingModel;
}
