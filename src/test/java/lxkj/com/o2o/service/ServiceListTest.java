/*
 * Tests of ServiceListFra and ServiceDetailFra. The list test stores a position, opens one
 * category, pages it, switches between the distance and price sorts, and opens a row's detail. The
 * detail tests check the texts, image and hidden video of an existing service, the publisher link,
 * and the refusal for an unknown id.
 */
package lxkj.com.o2o.service;

import android.os.Bundle;
import android.view.View;

import com.lzy.ninegrid.NineGridView;

import org.junit.Test;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.service.ServiceDetailFra;
import lxkj.com.o2o.ui.fragment.service.ServiceListFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: one category's services with their sort bar, and a service's detail. */
public class ServiceListTest extends ServiceTestBase {

    @Test
    public void categoryListPagesSortsAndOpensADetail() throws Exception {
        loginAs("1", "13800000001");
        // The stored position decides which service the distance sort puts first.
        SharePrefUtil.saveString(ctx, "lat", "34.74");
        SharePrefUtil.saveString(ctx, "lng", "113.62");
        NaviActivity a = openFra(ServiceListFra.class, "categoryId", "1", "categoryName", "家政保洁");
        View root = a.findViewById(R.id.refreshLayout);
        assertEquals("家政保洁", a.titleTv.getText().toString());
        // The first page holds ten rows and one load-more adds the eleventh, so this category has
        // 11 services.
        assertTrue(rows(root, 10).get(0).contains("钟点工"));
        swipe(root, true);
        rows(root, 11);
        // Each sort reloads from the first page, so the list is back to ten rows with a new first
        // row.
        a.findViewById(R.id.llJl).performClick();
        waitUntil("the nearest first", () -> rows(root, 10).get(0).contains("日常保洁2小时"));
        a.findViewById(R.id.llBj).performClick();
        waitUntil("the cheapest first", () -> rows(root, 10).get(0).contains("¥40元"));
        row(root, "擦玻璃").performClick();
        Bundle args = opened(a, ServiceDetailFra.class);
        // The 擦玻璃 row carries id "4" to the detail.
        assertEquals("4", args.getString("id"));
        assertEquals("0", args.getString("matchingMethod"));
    }

    @Test
    public void detailShowsTheServiceAndItsPublisher() throws Exception {
        loginAs("2", "13800000002");
        NaviActivity a = openFra(ServiceDetailFra.class, "id", "1", "matchingMethod", "0");
        // The root view is taken from tvTitle, so every text on the screen is searched.
        View root = a.findViewById(R.id.tvTitle).getRootView();
        shows(root, "日常保洁2小时");
        List<String> shown = texts(root);
        for (String s : new String[]{"张三", "家政保洁", "¥60元", "日常保洁2小时，上门服务。", "郑州市金水区", "2020-05-01 10:00"}) {
            // The message names the text that was not found.
            assertTrue(s, shown.contains(s));
        }
        NineGridView images = a.findViewById(R.id.gvImage);
        // One image in the grid, and no video frame.
        assertEquals(1, images.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.flVideo).getVisibility());
        a.findViewById(R.id.ivHead).performClick();
        assertEquals("1", opened(a, UserHomeFra.class).getString("uid"));
    }

    @Test
    public void detailOfAMissingServiceShowsTheRefusal() throws Exception {
        // No login and no matchingMethod; only the unknown id 99 is passed.
        openFra(ServiceDetailFra.class, "id", "99");
        waitUntil("the refusal", () -> "服务不存在".equals(lastToast()));
    }
}
