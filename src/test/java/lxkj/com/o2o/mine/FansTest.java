/*
 * Tests the follows and fans lists of user 1: following and unfollowing a row, opening a user's
 * home page, the sex icon on a row bound again, keyword search, and asking again for a page that
 * failed. Each test opens its list from the mine tab with tapOpen.
 */
package lxkj.com.o2o.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.FansAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.user.UserFansFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FansTest extends MineTestBase {

    @Test
    public void followsListUnfollowsAndOpensAUsersPage() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        NaviActivity gz = tapOpen(main, R.id.tvGz);
        assertEquals("关注", gz.titleTv.getText().toString());
        View root = gz.findViewById(R.id.fragContainer);
        waitText(root, "李四");
        assertTrue(texts(root).contains("已关注"));
        RecyclerView rv = gz.findViewById(R.id.recyclerView);
        // Tapping the button of a followed row turns it into "+ 关注".
        tap(rv.getChildAt(0).findViewById(R.id.tvAttent));
        waitText(root, "+ 关注");
        tap(rv.getChildAt(0).findViewById(R.id.llItem));
        // The row itself opens a NaviActivity that hosts UserHomeFra.
        assertEquals(UserHomeFra.class.getName(), nextStarted(gz).getStringExtra(NaviActivity.EXTRA_FRAGMENT));

        NaviActivity fs = tapOpen(main, R.id.tvFs);
        assertEquals("粉丝", fs.titleTv.getText().toString());
        View fans = fs.findViewById(R.id.fragContainer);
        waitText(fans, "李四");
        assertTrue(texts(fans).contains("+ 关注"));
    }

    @Test
    public void aRecycledRowShowsTheSexIconAgain() throws Exception {
        NaviActivity fs = tapOpen(mineTab("1", "13800000001"), R.id.tvFs);
        // Two fans with sex "2" and "0", both not followed, so only the sex differs between the
        // two bindings.
        DataListBean other = new DataListBean(), male = new DataListBean();
        other.sex = "2";
        male.sex = "0";
        other.isAttention = male.isAttention = "0";
        // rebound is given positions 0 and 1, and the row must show the sex icon for the male at
        // position 1.
        View row = rebound(new FansAdapter(fs, Arrays.asList(other, male)), fs, 0, 1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivSex).getVisibility());
    }

    @Test
    public void searchNeedsAKeywordAndFiltersByNickname() throws Exception {
        NaviActivity fs = tapOpen(mineTab("1", "13800000001"), R.id.tvFs);
        RecyclerView rv = fs.findViewById(R.id.recyclerView);
        waitUntil("the fans", () -> rv.getAdapter().getItemCount() == 1);
        EditText et = fs.findViewById(R.id.etKeywords);
        // A lone space is refused as empty, so the keyword is trimmed before the check.
        et.setText(" ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索內容不能為空", lastToast());
        et.setText("王");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "王" matches none of the fans and "李" matches the one, so the search filters by nickname.
        waitUntil("no match", () -> rv.getAdapter().getItemCount() == 0);
        et.setText("李");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("a match", () -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        loginAs("1", "13800000001");
        copies("follows");
        // The shared check is given the list command guanzhuList, the fragment and its type "0"
        // extra.
        failedPageAskedAgain("guanzhuList", UserFansFra.class, "type", "0");
    }
}
