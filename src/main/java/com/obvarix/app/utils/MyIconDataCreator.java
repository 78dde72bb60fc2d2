/*
 * Builds the ordered icon lists for a personal page: each MyIconBean pairs a mipmap icon and a
 * label with the activity class it opens, and some also carry a user id. The no-argument methods
 * read the current user from the app's stored preferences under user_info_key and return fixed
 * lists. The overloads take the id directly and include each entry only when its flag is true.
 * Both forms keep the same entry order, so flags only drop entries and never reorder them.
 */
package com.obvarix.app.utils;

import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.MyIconBean;
import com.obvarix.app.view.activity.MyselfEvaluationActivity;
import com.obvarix.app.view.activity.MyselfFollowedUserActivity;
import com.obvarix.app.view.activity.MyselfFootprintActivity;
import com.obvarix.app.view.activity.MyselfInformationActivity;
import com.obvarix.app.view.activity.MyselfPublishEvaluateActivity;
import com.obvarix.app.view.activity.MyselfPublishEvaluationActivity;
import com.obvarix.app.view.activity.MyselfPublishInformationActivity;
import com.obvarix.app.view.activity.MyselfPublishShowActivity;
import com.obvarix.app.view.activity.MyselfSettingFollowedCompanyActivity;
import com.obvarix.app.view.activity.MyselfSettingFollowedProductsActivity;
import com.obvarix.app.view.activity.MyselfShowActivity;
import com.obvarix.app.view.activity.MyselfToyLifeActivity;

import java.util.ArrayList;
import java.util.List;

public class MyIconDataCreator {

    /**
     * Returns eight entries in a fixed order. The first four use the constructor without an id.
     * The last four carry the stored user's id, or null when no user is stored, so this method
     * also runs when nobody is logged in.
     */
    public static List<MyIconBean> createViewData() {
        UserBean user = MyApplication.getIntense().getSp().query("user_info_key",
                UserBean.class);
        // A new ArrayList is made on each call, so callers can add to or remove from the result
        // without affecting later calls.
        List<MyIconBean> icons = new ArrayList<>();
        icons.add(
                new MyIconBean(R.mipmap.my_icon_1_1, "玩家",
                        MyselfFollowedUserActivity.class));
        icons.add(
                new MyIconBean(R.mipmap.my_icon_1_2, "产品",
                        MyselfSettingFollowedProductsActivity.class));
        icons.add(new MyIconBean(R.mipmap.my_icon_1_3, "厂商",
                MyselfSettingFollowedCompanyActivity.class));
        icons.add(new MyIconBean(R.mipmap.my_icon_1_4, "足迹",
                MyselfFootprintActivity.class));
        String id = user == null ? null : user.getId();
        icons.add(new MyIconBean(R.mipmap.my_icon_1_5, "玩具一生",
                MyselfToyLifeActivity.class, id));
        id = user == null ? null : user.getId();
        icons.add(new MyIconBean(R.mipmap.my_icon_1_6, "秀一波",
                MyselfShowActivity.class, id));
        id = user == null ? null : user.getId();
        icons.add(new MyIconBean(R.mipmap.my_icon_1_7, "资讯",
                MyselfInformationActivity.class, id));
        id = user == null ? null : user.getId();
        icons.add(new MyIconBean(R.mipmap.my_icon_1_8, "评测",
                MyselfEvaluationActivity.class, id));
        return icons;
    }

    /**
     * Returns four publish entries. Unlike createViewData(), this calls user.getId() without a
     * null check, so a user must already be stored under user_info_key, otherwise the call throws
     * NullPointerException.
     */
    public static List<MyIconBean> createPublishData() {
        UserBean user = MyApplication.getIntense().getSp().query("user_info_key",
                UserBean.class);
        List<MyIconBean> icons = new ArrayList<>();
        icons.add(new MyIconBean(R.mipmap.my_icon_2_1, "评价",
                MyselfPublishEvaluateActivity.class, user.getId()));
        // The evaluation entry reuses the my_icon_1_8 icon of the view list but opens the publish
        // activity.
        icons.add(new MyIconBean(R.mipmap.my_icon_1_8, "评测",
                MyselfPublishEvaluationActivity.class, user.getId()));
        icons.add(new MyIconBean(R.mipmap.my_icon_1_6, "秀一波",
                MyselfPublishShowActivity.class, user.getId()));
        icons.add(new MyIconBean(R.mipmap.my_icon_1_7, "资讯",
                MyselfPublishInformationActivity.class, user.getId()));
        return icons;
    }

    /**
     * Flagged variant of createViewData(): every included entry, the first four as well, gets the
     * passed id, which may belong to any user. Example: id "42" with only followedUsers and shows
     * true returns two beans, the 玩家 entry then the 秀一波 entry, both with id "42". With all flags
     * false it returns an empty list.
     */
    public static List<MyIconBean> createViewData(String id,
                                                  boolean followedUsers,
                                                  boolean followedProducts,
                                                  boolean followedCompanies,
                                                  boolean footprints,
                                                  boolean toyLifes,
                                                  boolean shows,
                                                  boolean information,
                                                  boolean evaluations) {
        List<MyIconBean> icons = new ArrayList<>();
        if (followedUsers) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_1, "玩家",
                    MyselfFollowedUserActivity.class, id));
        }
        if (followedProducts) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_2, "产品",
                    MyselfSettingFollowedProductsActivity.class, id));
        }
        if (followedCompanies) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_3, "厂商",
                    MyselfSettingFollowedCompanyActivity.class, id));
        }
        if (footprints) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_4, "足迹",
                    MyselfFootprintActivity.class, id));
        }
        if (toyLifes) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_5, "玩具一生",
                    MyselfToyLifeActivity.class, id));
        }
        if (shows) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_6, "秀一波",
                    MyselfShowActivity.class, id));
        }
        if (information) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_7, "资讯",
                    MyselfInformationActivity.class, id));
        }
        if (evaluations) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_8, "评测",
                    MyselfEvaluationActivity.class, id));
        }
        return icons;
    }

    /**
     * Flagged variant of createPublishData() that takes the id instead of reading the stored user,
     * so it needs no stored login. Entries follow the order 评价, 评测, 秀一波, 资讯, and each is added
     * only when its flag is true.
     */
    public static List<MyIconBean> createPublishData(
            String id,
            boolean productEvaluates,
            boolean evaluations,
            boolean shows,
            boolean information
    ) {
        List<MyIconBean> icons = new ArrayList<>();
        if (productEvaluates) {
            icons.add(new MyIconBean(R.mipmap.my_icon_2_1, "评价",
                    MyselfPublishEvaluateActivity.class, id));
        }
        if (evaluations) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_8, "评测",
                    MyselfPublishEvaluationActivity.class, id));
        }
        if (shows) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_6, "秀一波",
                    MyselfPublishShowActivity.class, id));
        }
        if (information) {
            icons.add(new MyIconBean(R.mipmap.my_icon_1_7, "资讯",
                    MyselfPublishInformationActivity.class, id));
        }
        return icons;
    }
}
