/*
 * Contributes to a toy from its detail screen's bottom sheet and checks what each form refuses
 * before it accepts. Reviews and articles appear in the toy's review and article tabs after
 * posting. Shop links appear in the buy tab, where opening one depends on which apps the shadowed
 * package manager reports installed. Syncing a toy into a news post is refused for a plain user
 * and opens a prefilled new-product form for a reviewer.
 */
package com.obvarix.app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.EvaluationDetailsActivity;
import com.obvarix.app.view.activity.PublishInformationNewProductActivity;
import com.obvarix.app.view.activity.ToyDetailAddEvaluationActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.ToyDetailAddBusinessDialog;
import com.obvarix.app.view.dialog.ToyDetailAddEvaluateDialog;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailBusinessFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluateFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluationFragment;

import org.junit.Test;

import host.Host;

/** Write a review, publish an article, add a shop link, go to a seller, sync a toy into a news post. */
public class ToyContributionTest extends ReviewBase {

    @Test
    public void writeAReviewWithPhotosAndStars() {
        loggedIn();
        ToyDetailActivity detail = toy("p4");
        sheet(detail, R.id.evaluateBtn);
        View form = dialog(detail, ToyDetailAddEvaluateDialog.class).requireView();
        // Short text is refused with a format toast before the photo rule is checked.
        type(form, R.id.evaluateContentET, "灯光不错");
        click(form, R.id.confirmButton);
        toastSays("内容格式错误");
        String content = "面包店的灯光细节很棒，值得收藏 " + System.nanoTime();
        type(form, R.id.evaluateContentET, content);
        click(form, R.id.confirmButton);
        // Valid text without photos is refused next: at least three photos are needed.
        toastSays("请上传3张以上图片");

        RecyclerView photos = form.findViewById(R.id.addImageListRVs);
        // The first cell of the photo list opens the picker.
        row(photos, 0).performClick();
        pick(3);
        // Three photos give an adapter count of 4, while the posted review below shows 3, so the
        // form's list holds one cell besides the photos.
        waitUntil(() -> photos.getAdapter().getItemCount() == 4);
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        click(form, R.id.confirmButton);
        // The form dialog closes only when the review is accepted.
        waitUntil(() -> Host.fragment(detail, ToyDetailAddEvaluateDialog.class) == null);

        ToyDetailEvaluateFragment reviews = tab(detail, 2, ToyDetailEvaluateFragment.class);
        View row = row(reviews.evaluateRV, content);
        // The stars set on the form carry over to the posted row.
        assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(3, ((RecyclerView) row.findViewById(R.id.imgListRV)).getAdapter().getItemCount());
    }

    @Test
    public void publishAnArticleAndTheArticlesTabShowsIt() {
        loggedIn();
        ToyDetailActivity detail = toy("p5");
        // The articles tab is fetched before the form opens and checked after returning to the toy
        // screen.
        ToyDetailEvaluationFragment articles = tab(detail, 3, ToyDetailEvaluationFragment.class);
        sheet(detail, R.id.evaluationBtn);
        ToyDetailAddEvaluationActivity form = next(ToyDetailAddEvaluationActivity.class);
        click(form, R.id.publishButton);
        // As on the news forms, publishing with nothing set fails on the style first.
        toastSays("请选择样式");

        click(form, R.id.styleLayer);
        popup().findViewById(R.id.part1).performClick();
        String title = "人仔套装开箱 " + System.nanoTime();
        type(form, R.id.titleEdit, title);
        click(form, R.id.addCoverLayer);
        pick(1);
        // Waits until no dialogx WaitDialog is running, so the cover step has finished before the
        // content is filled.
        waitUntil(() -> BaseDialog.getRunningDialogList().stream().noneMatch(d -> d instanceof WaitDialog));
        View block = row(form.findViewById(R.id.contentRecyclerView), 0);
        type(block, R.id.contentEdit, "六个小人仔，做工细致");
        click(block, R.id.addImage);
        pick(1);
        waitUntil(() -> ((RecyclerView) block.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount() == 1);
        click(form, R.id.publishButton);
        // The form finishes only after a successful publish, which must happen before returnTo.
        waitUntil(form::isFinishing);

        // Returning delivers the form's result to the toy screen, whose article tab then lists the
        // new title.
        returnTo(detail, form);
        row(articles.evaluationRV, title).performClick();
        EvaluationDetailsActivity article = opened(EvaluationDetailsActivity.class);
        assertEquals(title, text(article, R.id.vTitle));
    }

    @Test
    public void addAShopLinkAndGoToTheSellers() {
        // The seller name is unique so its appearance in the shop row proves who added it.
        String seller = "B11卖家" + System.nanoTime() % 100000;
        loggedIn(seller);
        ToyDetailActivity detail = toy("p6");
        sheet(detail, R.id.buyBtn);
        View form = dialog(detail, ToyDetailAddBusinessDialog.class).requireView();
        // Checks run in order: the link first, then the shop information.
        click(form, R.id.confirmButton);
        toastSays("请输入链接");
        type(form, R.id.titleContentET, "https://item.jd.example/10086");
        click(form, R.id.confirmButton);
        toastSays("请输入店铺信息");
        type(form, R.id.storeDetailET, "铁翼京东店");
        click(form, R.id.confirmButton);
        waitUntil(() -> Host.fragment(detail, ToyDetailAddBusinessDialog.class) == null);
        // A second shop is added through the API with targettype 2 and a bare id as url; the app
        // builds its Taobao links from that id.
        call("/public/app/product/buy/add", new JSONObject().fluentPut("productid", "p6").fluentPut("url", "6120")
                .fluentPut("remark", "铁翼淘宝店").fluentPut("targettype", 2), token());

        // the buy tab lists both shops; the JD link needs an app the device lacks, Taobao opens in the browser.
        RecyclerView shops = tab(detail, 4, ToyDetailBusinessFragment.class).businessRV;
        View jd = row(shops, "铁翼京东店");
        // The row shows the seller's name among its texts.
        assertTrue(Host.texts(jd).contains(seller));
        click(jd, R.id.goToBuyBtn);
        // The JD link needs an app that is not on the device, so only a toast is shown and nothing
        // opens.
        toastSays("请检查是否安装软件");
        View taobao = row(shops, "铁翼淘宝店");
        click(taobao, R.id.goToBuyBtn);
        assertEquals(Uri.parse("https://item.taobao.com/item.htm?id=6120"), started().getData());
        click(taobao, R.id.copyUrlBtn);
        toastSays("已复制到剪贴板:taobao://item.taobao.com/item.htm?id=6120");
        // With the Taobao app on the device, the item opens in it.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.taobao.taobao";
        // Installing the package in Robolectric's shadow package manager makes the app see Taobao
        // as present.
        shadowOf(MyApplication.getIntense().getPackageManager()).installPackage(app);
        click(taobao, R.id.goToBuyBtn);
        Intent inApp = started();
        assertEquals(Uri.parse("taobao://item.taobao.com/item.htm?id=6120"), inApp.getData());
        assertEquals("com.taobao.taobao", inApp.getComponent().getPackageName());
    }

    @Test
    public void onlyABusinessRoleMaySyncAToyIntoANewsPost() {
        loggedIn();
        ToyDetailActivity detail = toy("p1");
        sheet(detail, R.id.sync);
        // A plain user gets a no-permission toast and no screen is started.
        toastSays("暂无权限");
        assertNull(started());

        // The reviewer has a business role, so the same sheet action opens the publish form.
        as(reviewer());
        sheet(toy("p1"), R.id.sync);
        PublishInformationNewProductActivity publish = opened(PublishInformationNewProductActivity.class);
        assertEquals("星之少女 1/7 比例手办", text(publish, R.id.productName));
        // The product name fills both the product field and the title.
        assertEquals("星之少女 1/7 比例手办", text(publish, R.id.titleEdit));
        // The hidden layer is gone when the form is opened from a toy.
        assertEquals(View.GONE, publish.hideLayer.getVisibility());
    }
}
