/*
 * Robolectric tests of the news feature. It covers the news tab with its banner and category
 * pager, paging through a category, and unlocking a paid category for a number of days. It also
 * covers a news detail with a comment, and publishing with pictures or a video, including the fees
 * of a paid category and of pinning. Payments are checked through the started PayOrderFra intent
 * and the static AppConsts.PAYTYPE, which the app sets and every test reads after it. The unlock
 * completes when a BuySuccessMessage is posted on the default EventBus. Published items are
 * checked by opening category 1's list again with firstNews, where the newest item comes first.
 * Picked files come from media() and are handed back through pickFile or a ClipData result.
 */
package lxkj.com.o2o.community;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.BuySuccessMessage;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.VideoPlayLandscapeActivity;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.ui.fragment.order.PaySuccessFra;
import lxkj.com.o2o.ui.fragment.zixun.PushZiXunFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunListFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News: the tab, a category's pages, the paid unlock, the detail, publishing with images or a video. */
public class NewsTest extends CommunityBase {

    /**
     * The category pager is built only after its request answers, so callers must go through this
     * wait before reading pages.
     */
    private static ViewPager categories(MainActivity main) throws Exception {
        waitUntil("the categories", () -> main.findViewById(R.id.viewPager) != null
                && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        return main.findViewById(R.id.viewPager);
    }

    @Test
    public void newsTabShowsTheBannerAndCategoriesAndPagesThroughACategory() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = mainOn(1);
        ViewPager pager = categories(main);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("本地新闻", pager.getAdapter().getPageTitle(0));
        assertEquals("内参", pager.getAdapter().getPageTitle(1));
        // The banner's first child is its ViewPager; its single page opens WebFra on the about
        // page.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        assertTrue(waitStarted(main, WebFra.class).getStringExtra("url").endsWith("www/about.html"));

        View page = page(tabFragment(main), ZiXunListFra.class, "1").getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first page holds 10 rows with the newest, 社区简讯9, first. One load-more adds the last
        // item as row 10, making 11.
        waitRows(list, 10);
        assertEquals("社区简讯9", text(row(list, 0), R.id.tvTitle));
        TwinklingRefreshLayout layout = page.findViewById(R.id.refreshLayout);
        loadMore(layout);
        waitRows(list, 11);
        assertEquals("金水区新开便民服务点", text(row(list, 10), R.id.tvTitle));
        // A load-more past the end followed by a refresh must leave load-more enabled.
        loadMore(layout);
        layout.startRefresh();
        assertTrue((Boolean) field(layout, "enableLoadmore"));
    }

    @Test
    public void aPaidCategoryIsOpenedForSomeDaysThroughPayment() throws Exception {
        loginAs("2", "13800000002");
        // User 2 has not opened category 2, so opening its item 3 directly is refused with a
        // toast.
        screen(ZiXunDetailFra.class, "id", "3");
        waitUntil("the refusal", () -> "请先开通该分类".equals(lastToast()));
        MainActivity main = mainOn(1);
        categories(main);
        View page = page(tabFragment(main), ZiXunListFra.class, "2").getView();
        // llSf is the pay panel of a locked category, priced per day.
        assertEquals(View.VISIBLE, page.findViewById(R.id.llSf).getVisibility());
        assertEquals("¥1.00/天", text(page, R.id.tvMoney));
        // The day count starts at 1; two taps make it 3, and the price becomes 3 × 1.00 = 3.00.
        click(page, R.id.ivAdd);
        click(page, R.id.ivAdd);
        assertEquals("3", text(page, R.id.tvNum));
        click(page, R.id.btnPay);
        Intent pay = waitStarted(main, PayOrderFra.class);
        assertEquals("3.00", pay.getStringExtra("money"));
        assertEquals("50.00", pay.getStringExtra("balance"));
        assertEquals(4, AppConsts.PAYTYPE);
        // PayOrderFra announces the paid order; the page then shows its news.
        EventBus.getDefault().post(new BuySuccessMessage(pay.getStringExtra("orderNum")));
        // The page reacts to the posted event at once, without a wait: the pay panel hides and the
        // news list shows.
        assertEquals(View.GONE, page.findViewById(R.id.llSf).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.refreshLayout).getVisibility());
    }

    @Test
    public void aNewsItemOpensFromTheListAndTakesAComment() throws Exception {
        loginAs("2", "13800000002");
        MainActivity main = mainOn(1);
        categories(main);
        RecyclerView list = page(tabFragment(main), ZiXunListFra.class, "1").getView().findViewById(R.id.recyclerView);
        waitRows(list, 10);
        // Row 0 opens the detail of 社区简讯9. It has no comments, and a sent comment takes the count
        // from 0 to 1 and is listed.
        click(row(list, 0), R.id.llItem);
        NaviActivity detail = open(waitStarted(main, ZiXunDetailFra.class));
        View v = detail.findViewById(android.R.id.content);
        waitUntil("the news", () -> text(v, R.id.tvTitle).equals("社区简讯9"));
        assertEquals("社区简讯第9期。", text(v, R.id.tvContent));
        assertEquals("评论(0)", text(v, R.id.tvCommentCount));

        type(v, R.id.et_comment, "写得好");
        click(v, R.id.tv_comment);
        RecyclerView comments = v.findViewById(R.id.recyclerView);
        waitRows(comments, 1);
        assertEquals("写得好", text(row(comments, 0), R.id.tv_content));
        assertEquals("评论(1)", text(v, R.id.tvCommentCount));
    }

    /** PushZiXunFra as the news tab's 发布 opens it. */
    private NaviActivity publishScreen() throws Exception {
        MainActivity main = mainOn(1);
        // The 发布 entry is found by its text in the main toolbar, not by id.
        clickText(main.findViewById(R.id.toolbar), "发布");
        return open(waitStarted(main, PushZiXunFra.class));
    }

    /** The news first in category 1 (本地新闻), as its page shows it. */
    private View firstNews() throws Exception {
        // Passes isOpen 1 and money 0.00 so the page lists directly without the pay panel; row 0
        // is the newest item.
        RecyclerView rv = screen(ZiXunListFra.class, "id", "1", "isOpen", "1", "money", "0.00").findViewById(R.id.recyclerView);
        waitRows(rv, 10);
        return row(rv, 0);
    }

    @Test
    public void publishingNewsWithAPictureChecksTheFormAndListsIt() throws Exception {
        loginAs("1", "13800000001");
        allowMedia();
        NaviActivity a = publishScreen();
        View v = a.findViewById(android.R.id.content);
        // The form is checked in a fixed order: title, then content, then category. Each tap
        // reports only the first missing field.
        click(v, R.id.btnPush);
        assertEquals("请输入标题", lastToast());
        type(v, R.id.etTitle, "小区停水通知");
        click(v, R.id.btnPush);
        assertEquals("请输入内容", lastToast());
        type(v, R.id.etContent, "明天上午停水，请提前储水。");
        click(v, R.id.btnPush);
        assertEquals("请选择资讯分类", lastToast());
        choose(v, R.id.tvClassify, 0);
        assertEquals("本地新闻", text(v, R.id.tvClassify));

        GridView grid = v.findViewById(R.id.gvImages);
        // Cell 0 of an empty grid is the add cell. Its tap opens a dialog whose radio group picks
        // pictures or a video, and then the system picker.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image).performClick();
        ((RadioGroup) dialog().findViewById(R.id.rg)).check(R.id.rbPic);
        pickFile(a, media("photo.jpg"));
        // The picked photo is uploaded behind a loading dialog, which must go before the push is
        // tapped.
        waitLoaded();
        click(v, R.id.btnPush);
        // A free category goes straight to PaySuccessFra with PAYTYPE 1, and the new item then
        // leads category 1 with one picture.
        waitStarted(a, PaySuccessFra.class);
        assertEquals(1, AppConsts.PAYTYPE);

        View news = firstNews();
        assertEquals("小区停水通知", text(news, R.id.tvTitle));
        assertEquals(1, ((ViewGroup) news.findViewById(R.id.gvImage)).getChildCount());
    }

    @Test
    public void aPaidCategoryAndPinningGoToPaymentWithTheFee() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity a = screen(PushZiXunFra.class);
        View v = a.findViewById(android.R.id.content);
        type(v, R.id.etTitle, "物业内部消息");
        type(v, R.id.etContent, "仅供参考。");
        // Choice 1 is the paid category, and ivIsZd turns on pinning; together they ask 2.00 of
        // user 1's balance of 200.00, still under PAYTYPE 1.
        choose(v, R.id.tvClassify, 1);
        click(v, R.id.ivIsZd);
        click(v, R.id.btnPush);
        Intent pay = waitStarted(a, PayOrderFra.class);
        assertEquals("2.00", pay.getStringExtra("money"));
        assertEquals("200.00", pay.getStringExtra("balance"));
        assertFalse(pay.getStringExtra("orderNum").isEmpty());
        assertEquals(1, AppConsts.PAYTYPE);
        // Not listed before it is paid.
        RecyclerView paidList = screen(ZiXunListFra.class, "id", "2", "isOpen", "1", "money", "1.00").findViewById(R.id.recyclerView);
        waitRows(paidList, 1);
        assertEquals("物业费调整内部通知", text(row(paidList, 0), R.id.tvTitle));
    }

    @Test
    public void aPickedVideoIsUploadedPublishedAndPlays() throws Exception {
        loginAs("1", "13800000001");
        allowMedia();
        NaviActivity a = screen(PushZiXunFra.class);
        View v = a.findViewById(android.R.id.content);
        type(v, R.id.etTitle, "广场舞比赛");
        type(v, R.id.etContent, "比赛现场视频。");
        choose(v, R.id.tvClassify, 0);
        File clip = media("clip.mp4");
        // Gives the clip path a frame at time 1, so that reading a thumbnail from the 8-byte file
        // returns a 200 × 100 bitmap instead of nothing.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        GridView grid = v.findViewById(R.id.gvImages);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image).performClick();
        ((RadioGroup) dialog().findViewById(R.id.rg)).check(R.id.rbVideo);
        // Choosing video shows the video area in place of the picture grid.
        assertEquals(View.VISIBLE, v.findViewById(R.id.fl_vedio).getVisibility());
        pickFile(a, clip);
        waitLoaded();
        click(v, R.id.btnPush);
        waitStarted(a, PaySuccessFra.class);

        View news = firstNews();
        assertEquals("广场舞比赛", text(news, R.id.tvTitle));
        // The listed item's video area starts the landscape player with the uploaded file's URL,
        // and that player must be able to start from this intent.
        news.findViewById(R.id.flVideo).performClick();
        Intent play = waitStarted((NaviActivity) news.getContext(), VideoPlayLandscapeActivity.class);
        assertTrue(play.getStringExtra("videoUrl").endsWith("clip.mp4"));
        Robolectric.buildActivity(VideoPlayLandscapeActivity.class, play).setup();
    }

    @Test
    public void leavingWhileAVideoIsCompressingDoesNotCrash() throws Exception {
        allowMedia();
        ActivityController<NaviActivity> c = Robolectric.buildActivity(NaviActivity.class, new Intent(ctx, NaviActivity.class)
                .putExtra(NaviActivity.EXTRA_FRAGMENT, PushZiXunFra.class.getName())).setup();
        File clip = media("long.mp4");
        // 3 << 20 is 3,145,728 bytes, a larger file than the 8-byte media default.
        Files.write(clip.toPath(), new byte[3 << 20]);
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        GridView grid = c.get().findViewById(R.id.gvImages);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_image).performClick();
        ((RadioGroup) dialog().findViewById(R.id.rg)).check(R.id.rbVideo);
        pickFile(c.get(), clip);
        // The screen is destroyed right after the pick, while the file is still being handled. The
        // loop then idles the main looper 100 times, 10 ms apart, so later callbacks run against a
        // destroyed screen; the test passes if none of them throws.
        c.pause().stop().destroy();
        for (int k = 0; k < 100; k++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void newsKeepsAtMostNinePicturesAndOneCanGoBeforeItsUpload() throws Exception {
        allowMedia();
        NaviActivity a = screen(PushZiXunFra.class);
        GridView grid = a.findViewById(R.id.gvImages);
        for (int n : new int[]{2, 9}) {
            // The last grid cell is always used as the add cell. The picture-or-video dialog is
            // answered only in the first round.
            grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.iv_image).performClick();
            if (n == 2) {
                ((RadioGroup) dialog().findViewById(R.id.rg)).check(R.id.rbPic);
            }
            Intent picked = new Intent();
            // A multi-pick result: ClipData carries 0.jpg plus one more item for each i from 1 to
            // n - 1, so n pictures in all.
            picked.setClipData(ClipData.newRawUri("", Uri.fromFile(media("0.jpg"))));
            for (int i = 1; i < n; i++) {
                picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(media(i + ".jpg"))));
            }
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
            if (n == 2) {
                // In the first round one of the 2 pictures is deleted before its upload, leaving
                // 1.
                grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_delete).performClick();
            }
        }
        waitLoaded();
        // The one kept plus 9 more would be 10, yet the grid ends with 9 cells.
        assertEquals(9, grid.getAdapter().getCount());
    }
}
