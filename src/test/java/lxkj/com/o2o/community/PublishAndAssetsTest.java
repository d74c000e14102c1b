/*
 * Tests the form for publishing interactive items (type "0") and assets (type "1"), the payment
 * step that a category's fee decides, the asset hall's category pager, the tabs of a user's home
 * page, and taking an asset down. The helpers fill and times set up the form; fill leaves the
 * category alone, so each test picks one with choose before calling times. After navigation, the
 * tests read the static AppConsts.PAYTYPE and AppConsts.HDTYPE to see which payment or detail kind
 * was chosen. One test registers its own categoryList handler on the stub server, so only forms
 * opened after that call see the changed categories.
 */
package lxkj.com.o2o.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongListFra;
import lxkj.com.o2o.ui.fragment.hudong.PushHuDongFra;
import lxkj.com.o2o.ui.fragment.hudong.ZiCanListFra;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.ui.fragment.order.PaySuccessFra;
import lxkj.com.o2o.ui.fragment.user.HuDongFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.ui.fragment.user.UserZcFra;
import lxkj.com.o2o.ui.fragment.user.ZiCanFra;
import lxkj.com.o2o.ui.fragment.user.ZiXunFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;
import stubserver.Res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Publishing interactive items and assets, the asset hall, and a user's home page tabs. */
public class PublishAndAssetsTest extends CommunityBase {

    /** Fills the form but for the category, with a day tomorrow from 09:00 to 12:00, sign-up until 08:00. */
    private static void fill(View v, String title, String price) {
        // The price is typed exactly as given, so callers choose between a free item ("0") and a
        // priced asset ("3000"), while the address, count and telephone stay fixed.
        type(v, R.id.etTitle, title);
        type(v, R.id.etPrice, price);
        type(v, R.id.etAddress, "郑州市惠济区");
        type(v, R.id.etCount, "5");
        type(v, R.id.etTelephone, "13800000001");
    }

    /**
     * Sets the three times in the one order the form's checks allow, asserting each refusal on the
     * way; it ends with begin tomorrow at 09:00, end at 12:00 and cutoff at 08:00.
     */
    private static void times(View v) {
        Calendar begin = Calendar.getInstance();
        // Only hour and minute change after this, so every time picked below falls on the same
        // day, one day ahead of now.
        begin.add(Calendar.DAY_OF_MONTH, 1);
        begin.set(Calendar.HOUR_OF_DAY, 9);
        begin.set(Calendar.MINUTE, 0);
        pickTime(v, R.id.tvBeginTime, begin);
        // An end equal to the begin is refused with the "end not earlier than begin" toast and the
        // field stays empty, so equal counts as too early.
        pickTime(v, R.id.tvEndTime, begin);
        assertEquals("结束时间不能早于开始时间", lastToast());
        assertEquals("", text(v, R.id.tvEndTime));
        // Cloned because begin is picked again later and must keep its 09:00.
        Calendar end = (Calendar) begin.clone();
        end.set(Calendar.HOUR_OF_DAY, 12);
        pickTime(v, R.id.tvEndTime, end);
        // A begin re-picked past the end clears the end; an end re-picked before the cutoff clears it.
        Calendar other = (Calendar) begin.clone();
        other.set(Calendar.HOUR_OF_DAY, 13);
        pickTime(v, R.id.tvBeginTime, other);
        assertEquals("", text(v, R.id.tvEndTime));
        // Begin 09:00 and end 13:00 let a 13:00 cutoff be accepted; narrowing the end to 12:00
        // then leaves that cutoff after the end, so it is cleared.
        pickTime(v, R.id.tvBeginTime, begin);
        pickTime(v, R.id.tvEndTime, other);
        pickTime(v, R.id.tvCutoffTime, other);
        pickTime(v, R.id.tvEndTime, end);
        assertEquals("", text(v, R.id.tvCutoffTime));
        // 08:00 comes before both the 09:00 begin and the 12:00 end, and this pick is kept.
        Calendar cutoff = (Calendar) begin.clone();
        cutoff.set(Calendar.HOUR_OF_DAY, 8);
        pickTime(v, R.id.tvCutoffTime, cutoff);
    }

    @Test
    public void publishingAnInteractiveItemChecksTheFormAndListsItWithItsBlocks() throws Exception {
        loginAs("1", "13800000001");
        allowMedia();
        MainActivity main = mainOn(2);
        waitUntil("the tab", () -> tabFragment(main).getView() != null);
        click(tabFragment(main).getView(), R.id.ivEdit);
        Intent push = waitStarted(main, PushHuDongFra.class);
        // The edit button on this tab opens the form with type "0"; the asset hall's button opens
        // it with "1".
        assertEquals("0", push.getStringExtra("type"));
        NaviActivity a = open(push);
        View v = a.findViewById(android.R.id.content);
        // An untouched form fails on the title first, and once the text fields are filled it fails
        // on the category, which shows the order of the checks.
        click(v, R.id.btnPush);
        assertEquals("请输入标题", lastToast());
        fill(v, "山顶野餐", "0");
        click(v, R.id.btnPush);
        assertEquals("请选择分类", lastToast());
        choose(v, R.id.tvClassifyName, 0);
        // Category 0 shows a bare name with no fee suffix, and with price "0" the push skips
        // payment.
        assertEquals("户外活动", text(v, R.id.tvClassifyName));
        times(v);
        ListView blocks = v.findViewById(R.id.lvAddView);
        // Builds the first block's row straight from the adapter, so its text and picture can be
        // set without scrolling the list.
        View block = blocks.getAdapter().getView(0, null, blocks);
        ((EditText) block.findViewById(R.id.etContent)).setText("带上野餐垫。");
        GridView pics = block.findViewById(R.id.gv_pics);
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.iv_image).performClick();
        // The push is made only after waitLoaded returns, and the detail below expects exactly one
        // image in the block.
        pickFile(a, media("hill.jpg"));
        waitLoaded();
        click(v, R.id.btnPush);
        waitStarted(a, PaySuccessFra.class);
        // A free category goes straight to PaySuccessFra with PAYTYPE 2; the paid asset test goes
        // to PayOrderFra with PAYTYPE 3 instead.
        assertEquals(2, AppConsts.PAYTYPE);

        NaviActivity list = screen(HuDongListFra.class, "id", "");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitRows(rv, 4);
        // The new item is expected in row 0 of the four rows, ahead of the others.
        assertEquals("山顶野餐", text(row(rv, 0), R.id.tvTitle));
        click(row(rv, 0), R.id.llItem);
        View d = open(waitStarted(list, HuDongDetailFra.class)).findViewById(android.R.id.content);
        waitUntil("the detail", () -> ((ViewGroup) d.findViewById(R.id.llPicGroup)).getChildCount() == 1);
        View shown = ((ViewGroup) d.findViewById(R.id.llPicGroup)).getChildAt(0);
        assertEquals("带上野餐垫。", text(shown, R.id.tv_content));
        // The detail rebuilds the one block with its text and its single picture.
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.llImages)).getChildCount());
    }

    @Test
    public void mineOpensPublishingAnInteractiveItem() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = mainOn(4);
        waitUntil("the tab", () -> tabFragment(main).getView() != null);
        click(tabFragment(main).getView(), R.id.tvXxpx);
        NaviActivity a = open(waitStarted(main, PushHuDongFra.class));
        assertEquals("发布互动/资产", a.titleTv.getText().toString());
        View v = a.findViewById(android.R.id.content);
        choose(v, R.id.tvClassifyName, 1);
        // A fee category shows its amount after the name with two decimals, here 2.00.
        assertEquals("亲子活动(需支付2.00元)", text(v, R.id.tvClassifyName));

        // A category sent without its fee flag or its amount is free.
        server.register("categoryList", (req, db) -> {
            Map<String, Object> noAmount = new HashMap<>(Collections.singletonMap("name", "观影会"));
            noAmount.put("isFee", "1");
            Map<String, Object> res = Res.ok();
            res.put("dataList", Arrays.asList(Collections.singletonMap("name", "读书会"), noAmount));
            return res;
        });
        // A new form is opened so it loads the categories from the new handler.
        View free = screen(PushHuDongFra.class).findViewById(android.R.id.content);
        choose(free, R.id.tvClassifyName, 1);
        assertEquals("观影会", text(free, R.id.tvClassifyName));
    }

    @Test
    public void anAssetInAPaidCategoryGoesToPaymentAndIsListedOnlyWhenPaid() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity hall = screen(UserZcFra.class);
        click(hall.findViewById(android.R.id.content), R.id.ivEdit);
        Intent push = waitStarted(hall, PushHuDongFra.class);
        assertEquals("1", push.getStringExtra("type"));
        NaviActivity a = open(push);
        View v = a.findViewById(android.R.id.content);
        fill(v, "临街商铺出租", "3000");
        choose(v, R.id.tvClassifyName, 0);
        // This asset category costs 5.00, and the choice shows that amount in its label.
        assertEquals("房产(需支付5.00元)", text(v, R.id.tvClassifyName));
        times(v);
        click(v, R.id.btnPush);
        Intent pay = waitStarted(a, PayOrderFra.class);
        // The payment screen gets the fee as money, the user's balance of 200.00 and a non-empty
        // order number.
        assertEquals("5.00", pay.getStringExtra("money"));
        assertEquals("200.00", pay.getStringExtra("balance"));
        assertTrue(!pay.getStringExtra("orderNum").isEmpty());
        assertEquals(3, AppConsts.PAYTYPE);

        RecyclerView all = screen(ZiCanListFra.class, "id", "").findViewById(R.id.recyclerView);
        // Waits for the same two rows the hall's all page shows in the next test, so the unpaid
        // asset adds no row.
        waitRows(all, 2);
    }

    @Test
    public void theAssetHallListsAssetsByCategory() throws Exception {
        loginAs("2", "13800000002");
        NaviActivity hall = screen(UserZcFra.class);
        Fragment zc = hosted(hall);
        waitUntil("the categories", () -> ((ViewPager) hall.findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = hall.findViewById(R.id.viewPager);
        // Three pages, with 房产 at position 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("房产", pager.getAdapter().getPageTitle(1));
        // page is given the category id: "" for the all page with two rows and "5" for 房产 with
        // one.
        waitRows(page(zc, ZiCanListFra.class, "").getView().findViewById(R.id.recyclerView), 2);
        RecyclerView houses = page(zc, ZiCanListFra.class, "5").getView().findViewById(R.id.recyclerView);
        waitRows(houses, 1);
        assertEquals("金水区两室一厅出租", text(row(houses, 0), R.id.tvTitle));
        click(row(houses, 0), R.id.llItem);
        Intent detail = waitStarted(hall, HuDongDetailFra.class);
        // Opening an asset from the hall sets HDTYPE to 1 before the detail opens.
        assertEquals(1, AppConsts.HDTYPE);
        View d = open(detail).findViewById(android.R.id.content);
        waitUntil("the asset", () -> text(d, R.id.tvCategoryName).equals("房产"));
        // The price is shown with a yen sign and two decimals.
        assertEquals("¥1500.00", text(d, R.id.tvprice));
        assertEquals("评论(1)", text(d, R.id.tvcommentCount));
    }

    /** A page of the home page pager, once it has made its view. */
    private static <F extends Fragment> View tab(Fragment home, int position, Class<F> cls) throws Exception {
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(position);
        // A one-element array lets the lambda hand the view out; when several instances of cls
        // have views, the last one found wins.
        View[] found = new View[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aUsersHomePageListsTheirNewsInteractiveItemsAndAssets() throws Exception {
        loginAs("2", "13800000002");
        NaviActivity home = screen(UserHomeFra.class, "uid", "1");
        Fragment f = hosted(home);
        // Positions 1, 2 and 3 of the home pager hold the news, interactive item and asset pages.
        RecyclerView news = tab(f, 1, ZiXunFra.class).findViewById(R.id.xRecyclerView);
        waitRows(news, 2);
        assertEquals("物业费调整内部通知", text(row(news, 0), R.id.tvTitle));
        click(row(news, 0), R.id.llItem);
        // The news detail is opened with the row's own id, "3".
        assertEquals("3", waitStarted(home, ZiXunDetailFra.class).getStringExtra("id"));

        RecyclerView items = tab(f, 2, HuDongFra.class).findViewById(R.id.xRecyclerView);
        waitRows(items, 1);
        assertEquals("亲子手工课", text(row(items, 0), R.id.tvTitle));

        RecyclerView assets = tab(f, 3, ZiCanFra.class).findViewById(R.id.xRecyclerView);
        waitRows(assets, 1);
        assertEquals("金水区两室一厅出租", text(row(assets, 0), R.id.tvTitle));
        click(row(assets, 0), R.id.llItem);
        assertEquals("1", waitStarted(home, HuDongDetailFra.class).getStringExtra("id"));
        assertEquals(1, AppConsts.HDTYPE);
    }

    @Test
    public void takingAnAssetDownReloadsTheOwnersOtherAssetPages() throws Exception {
        loginAs("1", "13800000001");
        // Two separate home pages of user 1, both on the assets tab; only the second takes an
        // asset down, yet the first must reload to zero rows.
        RecyclerView other = tab(hosted(screen(UserHomeFra.class, "uid", "1")), 3, ZiCanFra.class).findViewById(R.id.xRecyclerView);
        RecyclerView assets = tab(hosted(screen(UserHomeFra.class, "uid", "1")), 3, ZiCanFra.class).findViewById(R.id.xRecyclerView);
        waitRows(other, 1);
        waitRows(assets, 1);
        click(row(assets, 0), R.id.tvXiajia);
        // The right button of the dialog confirms the take-down.
        click(dialog().getWindow().getDecorView(), R.id.tvRight);
        waitRows(other, 0);
    }
}
