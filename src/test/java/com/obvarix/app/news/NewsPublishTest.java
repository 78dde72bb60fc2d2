/*
 * Drives the two news publishing screens end to end as a reviewer, checking each validation toast
 * in the order the screen raises it before the post goes through. One test publishes a post on the
 * fifth news tab and sees it head that tab's list. The other fills brand, column, product and
 * progress pickers and then looks for the post on the type "0" list of a fresh home screen. Both
 * share styleTitleAndCover, which fills the style, a unique title and the cover, and must run
 * before the content block is filled.
 */
package com.obvarix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.PublishInformationMakingActivity;
import com.obvarix.app.view.activity.PublishInformationNewProductActivity;
import com.obvarix.app.view.dialog.KeyValueDialog;
import com.obvarix.app.view.dialog.OptionStaticSelectDialog;
import com.obvarix.app.view.dialog.SelectCompanyDialog;
import com.obvarix.app.view.dialog.SelectProductDialog;
import com.obvarix.app.view.fragment.InformationFragment;
import com.obvarix.app.view.fragment.information.InformationListFragment;

import org.junit.Test;

import java.util.List;

import host.Host;

/** Publish a new-product or making post (business roles only). */
public class NewsPublishTest extends NewsTestBase {
    @Test
    public void aReviewerPublishesAMakingPostThatItsListShows() {
        as(reviewer());
        MainActivity main = open(MainActivity.class);
        LinearLayout tabs = newsTabs(main);
        View news = Host.fragment(main, InformationFragment.class).requireView();
        // Child 4 is the fifth type tab; its list page is the one whose type is "5", looked up on
        // the next line.
        click(tabs.getChildAt(4), R.id.tab);
        InformationListFragment list = listPage(main, "5");
        // The add button is shown only if this role may publish; tapping it from this tab opens
        // the making form.
        assertEquals(View.VISIBLE, news.findViewById(R.id.addButton).getVisibility());
        click(news, R.id.addButton);
        PublishInformationMakingActivity publish = next(PublishInformationMakingActivity.class);

        // Publishing before any field is set fails first on the missing style, so that toast is
        // checked before anything is filled.
        click(publish, R.id.publishButton);
        toastSays("请选择样式");
        // part0 in the style popup maps to the style name asserted on the next line.
        String title = styleTitleAndCover(publish, R.id.part0, "机甲制作");
        assertEquals("横向排布", publish.styleName.getText().toString());

        // The form starts with one content block; text and an image both go into that first row.
        View block = rows(publish.contentRecyclerView).get(0);
        type(block, R.id.contentEdit, "先打磨零件");
        // Text without an image is still rejected as empty, so the image must be added before
        // publishing succeeds.
        click(publish, R.id.publishButton);
        toastSays("图文不能有空");
        click(block, R.id.addImage);
        pick(1);
        RecyclerView images = block.findViewById(R.id.imageRecyclerView);
        // The image list fills asynchronously, so the test waits for one item instead of checking
        // at once.
        waitUntil(() -> images.getAdapter().getItemCount() == 1);
        click(publish, R.id.publishButton);
        toastSays("发布成功");
        // A successful publish finishes the form, which is what lets returnTo hand its result back
        // to the home screen.
        assertTrue(publish.isFinishing());

        // The OK result refreshes the 制作 list, which now starts with the post.
        returnTo(main, publish);
        // The title carries a time-based suffix, so a match at the top of the list can only be
        // this post.
        waitUntil(() -> rowTexts(list.recyclerView).get(0).startsWith(title));
    }

    @Test
    public void aNewProductPostNeedsABrandAndAColumnOrProduct() {
        as(reviewer());
        MainActivity main = open(MainActivity.class);
        // Without a tab tap the add button opens the new-product form instead of the making form.
        newsTabs(main);
        click(Host.fragment(main, InformationFragment.class).requireView(), R.id.addButton);
        PublishInformationNewProductActivity publish = next(PublishInformationNewProductActivity.class);

        click(publish, R.id.publishButton);
        toastSays("请选择品牌");
        SelectCompanyDialog brand = picker(publish, R.id.companyLayer, SelectCompanyDialog.class);
        // Tapping the brand row only selects it; the confirm button is what writes it into the
        // form's companyName.
        row(brand.categoryRV, "星辰工作室").performClick();
        click(brand.requireView(), R.id.confirmButton);
        assertEquals("星辰工作室", publish.companyName.getText().toString());
        // The column picker searches its columns; closed, it picks none.
        KeyValueDialog column = picker(publish, R.id.typeLayer, KeyValueDialog.class);
        // The filter runs only on the search button; with "积" the list narrows to the single
        // column 积木.
        type(column.requireView(), R.id.categorySearch, "积");
        click(column.requireView(), R.id.searchFilterBtn);
        assertEquals(List.of("积木"), rowTexts(column.categoryRV));
        click(column.requireView(), R.id.categoryDialogClose);
        // Closing the column picker removes it and leaves no column chosen, so the next publish
        // still fails.
        assertNull(Host.fragment(publish, KeyValueDialog.class));
        click(publish, R.id.publishButton);
        // A brand alone is not enough: at least one of column or product must be set, and a
        // product is picked next.
        toastSays("栏目和产品至少选择一个");

        SelectProductDialog product = picker(publish, R.id.productLayer, SelectProductDialog.class);
        row(product.categoryRV, "星之少女 1/7 比例手办").performClick();
        click(product.requireView(), R.id.confirmButton);
        OptionStaticSelectDialog progress = picker(publish, R.id.progressLayer, OptionStaticSelectDialog.class);
        row(progress.optionStaticRV, "开订").performClick();
        // This picker's confirm button is a field on the dialog, so it is clicked directly rather
        // than found in a view.
        progress.confirmButton.performClick();
        assertEquals("开订", publish.progressName.getText().toString());
        // part1 picks a different style from the making test; the rest of the head is filled the
        // same way.
        String title = styleTitleAndCover(publish, R.id.part1, "星之少女开订");
        View block = rows(publish.contentRecyclerView).get(0);
        type(block, R.id.contentEdit, "官方图公开");
        click(block, R.id.addImage);
        pick(1);
        waitUntil(() -> ((RecyclerView) block.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount() == 1);
        click(publish, R.id.publishButton);
        toastSays("发布成功");

        // The 新品 list shows it with its brand and progress.
        MainActivity again = open(MainActivity.class);
        newsTabs(again);
        // The list is matched on getMainType "0" rather than getType used by listPage, and only
        // once its recyclerView exists.
        RecyclerView all = fragment(again, InformationListFragment.class, f -> "0".equals(f.getMainType()) && f.recyclerView != null).recyclerView;
        // The row must begin with the title run straight into the brand name and then the progress
        // label, with no separators between them.
        assertTrue(rowTexts(all).stream().anyMatch(r -> r.startsWith(title + "星辰工作室开订")));
    }

    /** Fills a publish screen's head: the style from its popup, a title new to the list, a cover photo; the title. */
    private String styleTitleAndCover(Activity publish, int style, String name) {
        // The style popup opens from styleLayer and the chosen part id closes it with that style
        // set.
        click(publish, R.id.styleLayer);
        click(popup(), style);
        // The suffix is nanoTime modulo 100000, so a clock ending in 123456789 gives "机甲制作56789",
        // a title that is new to the list.
        String title = name + System.nanoTime() % 100000;
        type(publish, R.id.titleEdit, title);
        click(publish, R.id.addCoverLayer);
        pick(1);
        ImageView cover = publish.findViewById(R.id.cover);
        // The cover loads asynchronously; a non-null drawable means the picked photo reached the
        // form.
        waitUntil(() -> cover.getDrawable() != null);
        return title;
    }
}
