/*
 * Tests service certification from the mine tab: the grids of certified (gvYrz), uncertified
 * (gvWrz) and waiting (gvRzz) categories; choosing the personal form through SelectRzDialog; forms
 * filled in from an earlier certification; and the order of the empty-field checks on the personal
 * and service-point forms. eachEmptyFieldCaught takes pairs of an expected toast and the step that
 * fills that field, listed in the order the form checks them. The service-point test also shows
 * that a category already waiting for review refuses another submission.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.user.PersonRenZhengFra;
import lxkj.com.o2o.ui.fragment.user.ServiceRenZhengFra;
import lxkj.com.o2o.view.SelectRzDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends MineTestBase {

    /**
     * Reads the DataListBean at position i of the grid's adapter and returns its name.
     */
    private static String name(GridView grid, int i) {
        return ((DataListBean) grid.getAdapter().getItem(i)).name;
    }

    @Test
    public void personalCertificationFilledFromTheLastOneMovesTheCategoryToWaiting() throws Exception {
        NaviActivity list = tapOpen(mineTab("1", "13800000001"), R.id.tvJdrz);
        GridView wrz = list.findViewById(R.id.gvWrz);
        waitUntil("the lists", () -> wrz.getAdapter().getCount() == 2);
        assertEquals("家政保洁", name(list.findViewById(R.id.gvYrz), 0));
        assertEquals("家电维修", name(wrz, 0));
        // Tapping an uncertified category opens SelectRzDialog, and checking rbPerson starts the
        // personal form for that category.
        shadowOf(wrz).performItemClick(0);
        ((RadioGroup) dialog(SelectRzDialog.class).findViewById(R.id.rg)).check(R.id.rbPerson);
        NaviActivity p = open(nextStarted(list));
        View form = p.findViewById(R.id.fragContainer);
        // The form opens already holding the earlier ID number, the category and the address.
        waitText(form, "410105199001010011");
        assertTrue(texts(form).contains("家电维修") && texts(form).contains("郑州市金水区花园路1号"));
        submitted(p);

        // Reopening the list with its own intent reloads it, and the submitted category now sits
        // in the waiting grid.
        NaviActivity again = open(list.getIntent());
        GridView rzz = again.findViewById(R.id.gvRzz);
        waitUntil("waiting", () -> rzz.getAdapter().getCount() == 1);
        assertEquals("家电维修", name(rzz, 0));
    }

    @Test
    public void personalFormCatchesEachEmptyField() throws Exception {
        loginAs("3", "13800000003");
        // The form is opened directly, with the category id and name passed as extras.
        NaviActivity p = open(new Intent(ctx, NaviActivity.class).putExtra(NaviActivity.EXTRA_FRAGMENT, PersonRenZhengFra.class.getName())
                .putExtra("categoryId", "2").putExtra("categoryName", "家电维修"));
        eachEmptyFieldCaught(p,
                "请输入姓名", type(p, R.id.etName, "王五"),
                "请输入电话号码", type(p, R.id.etTelephone, "13800000003"),
                "请输入身份证号", type(p, R.id.etCardNum, "410102198001010033"),
                "请选择价钱", type(p, R.id.etPrice, "80"),
                "请选择地址", (Step) () -> pickAddress(p, R.id.tvAddress, "建设路3号"),
                "请上传身份证正面照", (Step) () -> pickImage(p, R.id.ivZmImage),
                "请上传身份证背面照", (Step) () -> pickImage(p, R.id.ivbMImage));
        submitted(p);
    }

    @Test
    public void servicePointFormCatchesEachEmptyFieldThenWaitsForReview() throws Exception {
        loginAs("3", "13800000003");
        Intent form = new Intent(ctx, NaviActivity.class).putExtra(NaviActivity.EXTRA_FRAGMENT, ServiceRenZhengFra.class.getName())
                .putExtra("categoryId", "3").putExtra("categoryName", "开锁换锁");
        NaviActivity p = open(form);
        eachEmptyFieldCaught(p,
                "请输入姓名", type(p, R.id.etName, "王五"),
                "请输入电话号码", type(p, R.id.etTelephone, "13800000003"),
                "请输入价钱", type(p, R.id.etPrice, "60"),
                "请输入服务点名称", type(p, R.id.etServicePointName, "中原开锁"),
                "请输入微信号码", type(p, R.id.etWx, "ww0003"),
                "请选择地址", (Step) () -> pickAddress(p, R.id.tvAddress, "建设路3号"),
                "请上传身份证正面照", (Step) () -> pickImage(p, R.id.ivZmImage),
                "请上传身份证背面照", (Step) () -> pickImage(p, R.id.ivbMImage),
                "请上传Logo", (Step) () -> pickImage(p, R.id.ivLogoImage),
                "请上传营业执照", (Step) () -> pickImage(p, R.id.ivBusinessLicense),
                "请上传店铺门头照", (Step) () -> pickImage(p, R.id.ivHeadImage));
        submitted(p);

        // Asks the stub server directly for uid 3's certification lists; the submitted category
        // must come first in the waiting list.
        Map<String, Object> ask = new HashMap<>();
        ask.put("cmd", "authenticateList");
        ask.put("uid", "3");
        ResultBean lists = call(p, ask);
        assertEquals("开锁换锁", lists.waitCertifiedList.get(0).name);

        // Reopening the same form fills it from the submission, but the business licence must be
        // picked again, as the single caught step shows.
        NaviActivity next = open(form);
        waitText(next.findViewById(R.id.fragContainer), "中原开锁");
        assertEquals("建设路3号", ((android.widget.TextView) next.findViewById(R.id.tvAddress)).getText().toString());
        eachEmptyFieldCaught(next, "请上传营业执照", (Step) () -> pickImage(next, R.id.ivBusinessLicense));
        tap(next.findViewById(R.id.rightTv));
        // The refusal is awaited rather than asserted at once, since it shows only after
        // submitting.
        waitUntil("the refusal", () -> "该分类正在审核中".equals(lastToast()));
    }
}
