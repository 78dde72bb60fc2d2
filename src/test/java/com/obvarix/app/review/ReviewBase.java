package com.obvarix.app.review;

import com.obvarix.app.AppTestBase;
import com.obvarix.app.view.activity.ToyDetailActivity;

/** Steps the review, article, shop and approval tests share. */
abstract class ReviewBase extends AppTestBase {

    /** Shows tab i of the toy detail (0 info ... 2 reviews, 3 articles, 4 buy) and gives its fragment. */
    <T> T tab(ToyDetailActivity detail, int i, Class<T> type) {
        detail.viewPagerContent.setCurrentItem(i, false);
        return fragment(detail, type, f -> true);
    }
}
