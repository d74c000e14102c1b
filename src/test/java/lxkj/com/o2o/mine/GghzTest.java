/*
 * Tests the ad request form from the mine tab: each empty field is caught in the order of the
 * pairs given to eachEmptyFieldCaught, then the filled form is sent. A second test destroys the
 * screen while a picture pick is under way.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.user.GghzFra;

import static org.junit.Assert.assertEquals;

public class GghzTest extends MineTestBase {

    @Test
    public void adRequestCatchesEachEmptyFieldAndIsSent() throws Exception {
        NaviActivity p = tapOpen(mineTab("1", "13800000001"), R.id.tvGghz);
        assertEquals("广告申请", p.titleTv.getText().toString());
        eachEmptyFieldCaught(p,
                "请输入公司名称", type(p, R.id.etCompanyName, "金水家政有限公司"),
                "请输入负责人姓名", type(p, R.id.etPrincipalName, "张三"),
                "请选择位置", (Step) () -> pickAddress(p, R.id.tvCompanyAddr, "花园路1号"),
                "请输入负责人电话", type(p, R.id.etPrincipalTele, "13800000001"),
                "请输入负责人微信", type(p, R.id.etPrincipalWx, "zs0001"),
                "请输入广告链接", type(p, R.id.etThirdLink, "http://example.com/ad"),
                "请输入广告内容", type(p, R.id.etContent, "家政服务八折"),
                "请上传广告图片", (Step) () -> pickImage(p, R.id.ivImage),
                "请选择广告栏目", (Step) () -> {
                    tap(p.findViewById(R.id.tvColumnType));
                    // The third column is picked; its label then shows in tvColumnType.
                    choose(2);
                });
        assertEquals("分类选择底部", ((android.widget.TextView) p.findViewById(R.id.tvColumnType)).getText().toString());
        submitted(p);
    }

    @Test
    public void leavingWhileThePictureUploadsDoesNotCrash() throws Exception {
        loginAs("1", "13800000001");
        // Built with an ActivityController so the screen can be paused, stopped and destroyed
        // while the pick is still under way.
        ActivityController<NaviActivity> c = Robolectric.buildActivity(NaviActivity.class, new Intent(ctx, NaviActivity.class)
                .putExtra(NaviActivity.EXTRA_FRAGMENT, GghzFra.class.getName())).setup();
        startPick(c.get(), R.id.ivImage);
        c.pause().stop().destroy();
        // Passes once the latest dialog stops showing with no crash after destroy.
        waitUntil("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
