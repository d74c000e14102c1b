/*
 * Checks three lists opened from the Mine tab: the weekly ranking, the honours and the reviews.
 * Before a row is tapped, each test waits both on the adapter count and on at least one laid-out
 * child, because the adapter can hold items before the RecyclerView has created their views. The
 * review test first submits an anonymous score-4 review of order 4 through call. It then finds the
 * review with the writer's name on user 1's list, and under an anonymous label without that name
 * on user 2's received list.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lzy.ninegrid.preview.ImagePreviewActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RankingHonoursReviewsTest extends MineTestBase {

    @Test
    public void weeklyRankingPutsTheMostCommentedNewsFirstAndOpensIt() throws Exception {
        NaviActivity ph = tapOpen(mineTab("1", "13800000001"), R.id.tvZgph);
        RecyclerView rv = ph.findViewById(R.id.recyclerView);
        // Ten rows are expected, and the first must be the item with the most comments, which has
        // a count of 2.
        waitUntil("the ranking", () -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        View first = rv.getChildAt(0);
        assertTrue(texts(first).contains("金水区新开便民服务点") && texts(first).contains("评论量：2"));
        tap(first.findViewById(R.id.llItem));
        Intent detail = nextStarted(ph);
        assertEquals(ZiXunDetailFra.class.getName(), detail.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void honoursListTheUsersPrizesAndPreviewOne() throws Exception {
        NaviActivity jz = tapOpen(mineTab("1", "13800000001"), R.id.llHj);
        RecyclerView rv = jz.findViewById(R.id.recyclerView);
        waitUntil("the prizes", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0);
        tap(rv.getChildAt(0));
        Intent preview = nextStarted(jz);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping one prize previews only that prize's image, so the image list in the intent
        // holds one entry.
        assertEquals(1, ((java.util.List<?>) preview.getSerializableExtra(ImagePreviewActivity.IMAGE_INFO)).size());
    }

    @Test
    public void reviewsShowWhatTheUserWroteAndWhatTheyGotAnonymously() throws Exception {
        NaviActivity mine = tapOpen(mineTab("1", "13800000001"), R.id.tvWdpj);
        Map<String, Object> review = new HashMap<>();
        review.put("cmd", "evaluateOrder");
        review.put("uid", "1");
        review.put("orderId", "4");
        review.put("isAnonymity", "1");
        review.put("content", "师傅很专业");
        review.put("score", "4");
        call(mine, review);
        // Reopening the screen from its own intent reloads the list, so the review just written is
        // included.
        NaviActivity given = open(mine.getIntent());
        waitText(given.findViewById(R.id.recyclerView), "师傅很专业");
        assertTrue(texts(given.findViewById(R.id.recyclerView)).contains("张三"));

        NaviActivity got = tapOpen(mineTab("2", "13800000002"), R.id.tvWdpj);
        RecyclerView rv = got.findViewById(R.id.recyclerView);
        // The wait for the spinner to hide ensures the zero count below is read after the first
        // tab has loaded.
        refreshed(got.findViewById(R.id.refreshLayout));
        assertEquals(0, rv.getAdapter().getItemCount());
        // Switching with tvSd must show the received review under the anonymous label and never
        // the writer's name.
        tap(got.findViewById(R.id.tvSd));
        waitText(rv, "匿名用户");
        assertTrue(texts(rv).contains("师傅很专业"));
        assertFalse(texts(rv).contains("张三"));
    }
}
