/*
 * Robolectric tests of the interactive items, run through the CommunityBase helpers against a stub
 * server whose commands can be wrapped. loginAs picks the user, and users 1 and 2 see different
 * rights on items 3, 4 and 5. The detail screen reads the static AppConsts.HDTYPE, so detail() and
 * the comment test set it to 0 before opening. The tab test also checks that a row leaves it at 0.
 * The join test checks the static AppConsts.PAYTYPE after payment starts. These statics are shared
 * between the app and the tests and carry over from test to test. Screens are driven the way a
 * user drives them, with taps, typing, dialogs and pickers, and each answer is waited for.
 */
package lxkj.com.o2o.community;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HuDongAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.hudong.BaoMingHuDongFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongCommentFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongListFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongPayedListFra;
import lxkj.com.o2o.ui.fragment.tie.ReplyListFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import stubserver.Cmd;
import stubserver.Res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Interactive items: the tab, a category's list with its filters, the detail, comments and replies, joining. */
public class InteractiveTest extends CommunityBase {

    /**
     * Covers the tab as a whole: its category pager, the joined list reached through tvCy, opening
     * a row, and the refresh layout after paging.
     */
    @Test
    public void interactiveTabShowsCategoriesAndTheItemsTheUserJoined() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = mainOn(2);
        // The categories load by request, so the pager and its adapter are waited for before any
        // count is read.
        waitUntil("the categories", () -> main.findViewById(R.id.viewPager) != null
                && ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("户外活动", pager.getAdapter().getPageTitle(1));
        // The first page is the HuDongListFra whose id argument is empty; it lists all 3 items.
        RecyclerView all = page(tabFragment(main), HuDongListFra.class, "").getView().findViewById(R.id.recyclerView);
        waitRows(all, 3);

        Fragment hz = tabFragment(main);
        // tvCy switches the tab fragment's own list to the items this user joined, which for user
        // 1 is one item.
        click(hz.getView(), R.id.tvCy);
        // field reads the private recyclerView of the tab fragment by reflection, so this breaks
        // if that field is renamed.
        RecyclerView joined = field(hz, "recyclerView");
        waitRows(joined, 1);
        assertEquals("周末登山活动", text(row(joined, 0), R.id.tvTitle));
        assertEquals("已参与", text(row(joined, 0), R.id.tvIsJoin));
        click(row(joined, 0), R.id.llItem);
        // The joined row opens the detail of item 3 and leaves AppConsts.HDTYPE at 0.
        assertEquals("3", waitStarted(main, HuDongDetailFra.class).getStringExtra("id"));
        assertEquals(0, AppConsts.HDTYPE);
        TwinklingRefreshLayout layout = field(hz, "refreshLayout");
        // A load-more followed by a refresh must leave load-more enabled again, which is read from
        // the layout's private enableLoadmore flag.
        loadMore(layout);
        layout.startRefresh();
        assertTrue(InteractiveTest.<Boolean>field(layout, "enableLoadmore"));
    }

    @Test
    public void aRecycledRowOpensItsOwnPostersHomePage() throws Exception {
        NaviActivity a = screen(HuDongListFra.class, "id", "");
        // Two items from different posters; only the first has a grade, so the row layout differs
        // between them.
        DataListBean graded = new DataListBean(), ungraded = new DataListBean();
        graded.uid = "2";
        graded.grade = "3";
        ungraded.uid = "3";
        // The adapter's holder is bound to item 0 and then to item 1. The head tap must follow the
        // item bound last, so it must open uid 3 and not uid 2.
        View head = rebound(new HuDongAdapter(a, Arrays.asList(graded, ungraded), "0"), a, 0, 1).itemView.findViewById(R.id.ivHead);
        head.performClick();
        assertEquals("3", waitStarted(a, UserHomeFra.class).getStringExtra("uid"));
    }

    @Test
    public void aCategoryListIsFilteredByCityAndDay() throws Exception {
        loginAs("1", "13800000001");
        View v = screen(HuDongListFra.class, "id", "").findViewById(android.R.id.content);
        RecyclerView list = v.findViewById(R.id.recyclerView);
        waitRows(list, 3);
        // The city dialog is confirmed with its default choice, 北京市, which cuts the list from 3
        // rows to 1.
        click(v, R.id.tvCity);
        click(dialog().getWindow().getDecorView(), R.id.tvConfirm);
        assertEquals("城市：北京市", text(v, R.id.tvCity));
        waitRows(list, 1);
        assertEquals("读书分享会", text(row(list, 0), R.id.tvTitle));

        // tvSelect clears the filter, so the full 3 rows come back.
        click(v, R.id.tvSelect);
        waitRows(list, 3);
        // Keeps the stub's interactiveList command so the wrapper below can pass each request on
        // to it unchanged, after noting the beginTime it was sent.
        Map<String, Cmd> cmds = field(server, "cmds");
        Cmd byDay = cmds.get("interactiveList");
        String[] sent = new String[1];
        server.register("interactiveList", (req, db) -> {
            sent[0] = Res.arg(req, "beginTime");
            return byDay.run(req, db);
        });
        Calendar day = Calendar.getInstance();
        // Calendar months start at 0, so JANUARY and day 2 give 2020-01-02 both on the label and
        // in the request.
        day.set(2020, Calendar.JANUARY, 2);
        pickTime(v, R.id.tvTime, day);
        assertEquals("活动时间：2020-01-02", text(v, R.id.tvTime));
        waitRows(list, 1);
        assertEquals("读书分享会", text(row(list, 0), R.id.tvTitle));
        assertEquals("2020-01-02", sent[0]);
    }

    private NaviActivity detail(String id) throws Exception {
        // The detail reads this static, so it is reset before each open; the wait ends once the
        // category name shows, which means the answer has been bound.
        AppConsts.HDTYPE = 0;
        NaviActivity a = screen(HuDongDetailFra.class, "id", id);
        waitUntil("the detail", () -> !text(a.findViewById(android.R.id.content), R.id.tvCategoryName).isEmpty());
        return a;
    }

    @Test
    public void theDetailShowsTheItemTakesLikesAndShares() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity a = detail("3");
        View v = a.findViewById(android.R.id.content);
        assertEquals("户外活动", text(v, R.id.tvCategoryName));
        assertEquals("¥30.00", text(v, R.id.tvprice));
        // "2/20" are the places taken and offered for item 3.
        assertEquals("购买付款信息(2/20）", text(v, R.id.tvMorePeople));
        assertTrue(texts(v.findViewById(R.id.llPicGroup)).contains("集合地点：二七广场。"));
        RecyclerView comments = v.findViewById(R.id.recyclerView);
        waitRows(comments, 1);
        assertEquals("评论(1)", text(v, R.id.tvcommentCount));
        assertEquals("1", text(v, R.id.tvLikeCount));
        // A like raises the count from 1 to 2. Opening the detail again shows 2, so the like was
        // stored. A second tap takes it back to 1, so the same button toggles.
        click(v, R.id.llZan);
        waitUntil("the like", () -> text(v, R.id.tvLikeCount).equals("2"));

        View again = detail("3").findViewById(android.R.id.content);
        assertEquals("2", text(again, R.id.tvLikeCount));
        click(again, R.id.llZan);
        waitUntil("the like taken back", () -> text(again, R.id.tvLikeCount).equals("1"));

        // The share popup's WeChat entry must hand off a chooser whose text holds the share URL,
        // and it must close the popup.
        a.findViewById(R.id.rightIv).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tv_share_wx).performClick();
        Intent chooser = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(Url.SHARETIEURL));
        assertFalse(share.isShowing());
    }

    @Test
    public void commentsAreAddedAndAnEmptyOneIsCaught() throws Exception {
        loginAs("2", "13800000002");
        AppConsts.HDTYPE = 0;
        View v = screen(HuDongCommentFra.class, "id", "3").findViewById(android.R.id.content);
        RecyclerView list = v.findViewById(R.id.recyclerView);
        waitRows(list, 1);
        // An empty comment is refused with a toast and sends nothing. The typed one then grows the
        // list from 1 to 2 rows and is shown first, at row 0.
        click(v, R.id.tv_comment);
        assertEquals("请输入评论内容！", lastToast());
        type(v, R.id.et_comment, "几点集合？");
        click(v, R.id.tv_comment);
        waitRows(list, 2);
        assertEquals("成功！", lastToast());
        assertEquals("几点集合？", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void aReplyToACommentIsAddedAndListed() throws Exception {
        loginAs("2", "13800000002");
        View v = detail("3").findViewById(android.R.id.content);
        RecyclerView comments = v.findViewById(R.id.recyclerView);
        waitRows(comments, 1);
        // Tapping the comment row opens its ReplyListFra, which shows that comment's text at the
        // top.
        row(comments, 0).performClick();
        NaviActivity reply = open(waitStarted((NaviActivity) v.getContext(), ReplyListFra.class));
        View r = reply.findViewById(android.R.id.content);
        assertEquals("报名了，期待！", text(r, R.id.tv_content));
        // An empty reply is refused. A sent reply finishes the reply screen, and the detail's
        // count goes from 1 to 2 while its list still holds one top-level comment.
        click(r, R.id.btn_comment);
        assertEquals("请输入回复内容", lastToast());
        type(r, R.id.et_reply, "八点集合");
        click(r, R.id.btn_comment);
        waitUntil("the reply", reply::isFinishing);
        assertEquals("评论(2)", text(v, R.id.tvcommentCount));

        View again = detail("3").findViewById(android.R.id.content);
        assertEquals("评论(2)", text(again, R.id.tvcommentCount));
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitRows(list, 1);
        // After reopening, the comment row reports its one reply, and that reply is listed on the
        // reply screen.
        assertEquals("1条回复", text(row(list, 0), R.id.tv_reply));
        row(list, 0).performClick();
        View replies = open(waitStarted((NaviActivity) again.getContext(), ReplyListFra.class)).findViewById(android.R.id.content);
        RecyclerView rl = replies.findViewById(R.id.xRecyclerView);
        waitRows(rl, 1);
        assertEquals("八点集合", text(row(rl, 0), R.id.tv_content));
    }

    @Test
    public void joiningChecksTheFormAndGoesToPaymentForThePlaces() throws Exception {
        loginAs("2", "13800000002");
        // Item 5 is closed: its buy button carries the closed text and is disabled.
        View closed = detail("5").findViewById(R.id.btnBuy);
        assertEquals("报名已截止", ((TextView) closed).getText().toString());
        assertFalse(closed.isEnabled());
        NaviActivity d = detail("4");
        click(d.findViewById(android.R.id.content), R.id.btnBuy);
        Intent buy = waitStarted(d, BaoMingHuDongFra.class);
        // The join screen gets item 4's price per place, 50.00.
        assertEquals("50.00", buy.getStringExtra("money"));
        NaviActivity a = open(buy);
        View v = a.findViewById(android.R.id.content);
        assertEquals("13800000002", text(v, R.id.etTelephone));
        click(v, R.id.btnPush);
        // dismiss closes the dialog the push left as the latest, so that the next step works on
        // the form again.
        dismiss();
        assertEquals("请输入姓名", lastToast());
        type(v, R.id.etName, "李四");
        type(v, R.id.etAddress, "郑州市二七区");
        // Asking for 11 places is refused on the server for lack of places; 2 places go through.
        type(v, R.id.etJoinNum, "11");
        click(v, R.id.btnPush);
        dismiss();
        waitUntil("the refusal", () -> "剩余数量不足".equals(lastToast()));

        type(v, R.id.etJoinNum, "2");
        click(v, R.id.btnPush);
        dismiss();
        Intent pay = waitStarted(a, lxkj.com.o2o.ui.fragment.order.PayOrderFra.class);
        // Payment asks 2 × 50.00 = 100.00, and shows user 2's balance of 50.00 and a non-empty
        // order number.
        assertEquals("100.00", pay.getStringExtra("money"));
        assertEquals("50.00", pay.getStringExtra("balance"));
        assertFalse(pay.getStringExtra("orderNum").isEmpty());
        assertEquals(5, AppConsts.PAYTYPE);
    }

    @Test
    public void thePayersAreShownToThoseWhoJoinedAndRefusedToOthers() throws Exception {
        // User 1 may see item 3's payers, one row for 张三 with 2 places. User 2 is refused on item
        // 4, and started() finds no payer screen afterwards.
        loginAs("1", "13800000001");
        NaviActivity d = detail("3");
        click(d.findViewById(android.R.id.content), R.id.tvMorePeople);
        View v = open(waitStarted(d, HuDongPayedListFra.class)).findViewById(android.R.id.content);
        RecyclerView list = v.findViewById(R.id.recyclerView);
        waitRows(list, 1);
        assertEquals("联系人：张三", text(row(list, 0), R.id.tvLxr));
        assertEquals("数量：2", text(row(list, 0), R.id.tvJoinNum));

        loginAs("2", "13800000002");
        NaviActivity other = detail("4");
        click(other.findViewById(android.R.id.content), R.id.tvMorePeople);
        assertEquals("只有发布人和已报名的才可查看！", lastToast());
        assertEquals(null, started(other, HuDongPayedListFra.class));
    }

    @Test
    public void leavingBeforeTheAnswerArrivesDoesNotCrash() throws Exception {
        loginAs("1", "13800000001");
        // Each call opens the screen with its arguments and closes it before the request is
        // answered; the test passes if neither run throws.
        closeBeforeAnswer(HuDongPayedListFra.class, "id", "3");
        closeBeforeAnswer(HuDongCommentFra.class, "id", "3");
    }
}
