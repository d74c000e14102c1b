/*
 * Drives the buyer's order forms: cancelling with a reason, asking for a refund with a picked
 * photo, the refund picture grid's limit, evaluating a finished order, and asking for an invoice.
 * Each test logs in and reaches the form as a user would, either from the order detail's top right
 * action or from a row button in the buyer's 全部 list. It then checks each validation toast in the
 * order the form checks its fields, fills the fields, and waits for the screen to close and the
 * list to show the new state. fromDetail stores the list it opened in the `list` field so a later
 * step can watch that list refresh.
 */
package lxkj.com.o2o.orders;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.ApplyKpAct;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.OrderDetailAct;
import lxkj.com.o2o.ui.fragment.order.ApplyShFra;
import lxkj.com.o2o.ui.fragment.order.CancelOrderFra;
import lxkj.com.o2o.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.o2o.ui.fragment.order.RefundOrderFra;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: cancel with a reason, refund with images, evaluate, and the invoice request. */
public class OrderFormsTest extends OrdersTestBase {
    /**
     * Set only by fromDetail to the list that started the detail screen; the refund test reads it
     * after its form closes, so it is valid only after fromDetail has run in the same test.
     */
    private NaviActivity list;

    /** The screen a buyer's row (of the 全部 list) starts: by its detail's top right action, or by a row button. */
    private NaviActivity fromDetail(String title) throws Exception {
        // yjType "0" with status "0" is the buyer's 全部 list.
        list = orderList("0", "0");
        // Tapping the row's item view starts OrderDetailAct; the detail is then built from that
        // started intent, so it gets the extras the row put.
        row(list.findViewById(R.id.recyclerView), title).findViewById(R.id.item).performClick();
        OrderDetailAct d = Robolectric.buildActivity(OrderDetailAct.class, nextStarted(list)).setup().get();
        // The top right action starts the form and finishes the detail, which the next assertion
        // pins.
        d.findViewById(R.id.tvRight).performClick();
        assertTrue(d.isFinishing());
        // The form is the activity the detail started last.
        return open(nextStarted(d));
    }

    /**
     * Unlike fromDetail, this returns the started intent unopened, so a caller can build the
     * target activity more than once from it, and it leaves the `list` field untouched.
     */
    private Intent fromButton(String title, int button) throws Exception {
        NaviActivity list = orderList("0", "0");
        row(list.findViewById(R.id.recyclerView), title).findViewById(button).performClick();
        return nextStarted(list);
    }

    /**
     * Opens a fresh buyer 全部 list; row waits for the titled row to appear, but containsAll is
     * checked once on that row.
     */
    private void showsInMyOrders(String title, String... shown) throws Exception {
        View mine = orderList("0", "0").findViewById(R.id.recyclerView);
        assertTrue(texts(row(mine, title)).containsAll(Arrays.asList(shown)));
    }

    /**
     * The form is reached from the detail of an order still waiting to be taken.
     */
    @Test
    public void buyerCancelsAnOrderWithAChosenReason() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity cancel = fromDetail("空调清洗加氟");
        assertTrue(hosted(cancel) instanceof CancelOrderFra);
        // With no reason chosen, confirming only shows a toast and keeps the screen open.
        cancel.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请选择取消原因！", lastToast());
        ListView reasons = cancel.findViewById(R.id.lvReason);
        // The reasons arrive after the screen opens, so the test waits for all three rows before
        // choosing one.
        waitUntil("the reasons", () -> reasons.getChildCount() == 3);
        // Position 1 (id 1) picks the second of the three reasons; its text is what the list later
        // shows after 取消原因：.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        cancel.findViewById(R.id.btnConfirm).performClick();
        waitUntil("the screen closes", cancel::isFinishing);
        // The cancelled order then shows 已取消 and the chosen reason in the buyer's 全部 list.
        showsInMyOrders("空调清洗加氟", "已取消", "取消原因：服务商迟迟未接单");
    }

    @Test
    public void buyerAsksForARefundWithAnUploadedImage() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity refund = fromDetail("油烟机清洗");
        assertTrue(hosted(refund) instanceof ApplyShFra);
        // The refund description is checked first: an empty form gives the reason toast, and only
        // a filled reason leads to the picture toast.
        refund.findViewById(R.id.submitTv).performClick();
        assertEquals("请输入退款原因", lastToast());
        ((EditText) refund.findViewById(R.id.etRefundDesc)).setText("油烟机还是有油污");
        refund.findViewById(R.id.submitTv).performClick();
        assertEquals("请上传相关图片", lastToast());

        // Storage and camera permissions are granted before the add cell is tapped, after which
        // the test expects the tap to have started the picker.
        shadowOf(refund.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = refund.findViewById(R.id.gvPic);
        // With no pictures yet, the grid holds only its add cell.
        waitUntil("the add cell", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The picker intent is kept so its result can be matched back to it.
        Intent picker = nextStarted(refund);
        File photo = new File(ctx.getCacheDir(), "oil.jpg");
        // A three-byte file in the cache directory is returned as the picked image's Uri.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Answers the picker with RESULT_OK and the file's Uri as the data.
        shadowOf(refund).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits until no loading dialog shows, so the submit below runs after the image's upload
        // has been answered.
        answered();
        refund.findViewById(R.id.submitTv).performClick();
        // Success is a dialog rather than a toast; the screen is expected to close after that
        // dialog is dismissed.
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil("the screen closes", refund::isFinishing);
        // The list that opened the detail is expected to refresh by itself and show the new refund
        // reason in the order's row.
        View open = list.findViewById(R.id.recyclerView);
        waitUntil("the open list refreshed", () -> texts(row(open, "油烟机清洗")).contains("退款原因：油烟机还是有油污"));
    }

    /** Taps the add cell of the picture grid and answers the picker with n photos. */
    private void pick(NaviActivity a, GridView grid, int n) throws Exception {
        // The add cell is the adapter's last position, so a view for that position is built with
        // getView and its image tapped.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.iv_image).performClick();
        Intent picked = new Intent();
        for (int i = 0; i < n; i++) {
            // Files are named by index (0.jpg, 1.jpg, ...), so a later call rewrites the same
            // files; Files.write returns the path it wrote.
            Uri photo = Uri.fromFile(Files.write(new File(ctx.getCacheDir(), i + ".jpg").toPath(), new byte[]{1, 2, 3}).toFile());
            // The first Uri creates the ClipData and each later one is added as an item, giving
            // one multi-select result with n entries.
            if (i == 0) {
                picked.setClipData(ClipData.newRawUri("", photo));
            } else {
                picked.getClipData().addItem(new ClipData.Item(photo));
            }
        }
        // Answers the picker that the tap started with RESULT_OK and all n photos.
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, picked);
    }

    @Test
    public void refundFormsKeepAtMostThreePicturesAndOneCanGoBeforeItsUpload() throws Exception {
        loginAs("1", "13800000001");
        // Granted once on the application, so it covers both screens in the loop.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The same steps run on both refund forms: ApplyShFra for order 4 and RefundOrderFra with
        // no arguments.
        for (NaviActivity a : new NaviActivity[]{openFra(ApplyShFra.class, "orderId", "4"), openFra(RefundOrderFra.class)}) {
            GridView grid = a.findViewById(R.id.gvPic);
            pick(a, grid, 2);
            // The first picture is deleted right after picking, before answered(), so it goes
            // while its upload may still be running.
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_delete).performClick();
            pick(a, grid, 3);
            // Trace: 2 picked, 1 deleted, 3 more picked, so 4 are offered; after the uploads
            // answer, the adapter holds 3 entries.
            answered();
            assertEquals(3, grid.getAdapter().getCount());
        }
    }

    @Test
    public void buyerEvaluatesAFinishedOrder() throws Exception {
        loginAs("1", "13800000001");
        // The right button on a finished order's row opens the evaluation form.
        NaviActivity evaluate = open(fromButton("油烟机清洗", R.id.btnRight));
        assertTrue(hosted(evaluate) instanceof OrderEvaluateFra);
        // The form shows the order's contact from the order data.
        assertTrue(texts(evaluate.findViewById(R.id.tvName)).contains("联系人：李四"));
        evaluate.findViewById(R.id.btnSubmit).performClick();
        // Content is checked before the rating: with no content the toast asks for text, and only
        // then for a score.
        assertEquals("请输入评价内容！", lastToast());
        ((EditText) evaluate.findViewById(R.id.etContent)).setText("拆洗很干净");
        evaluate.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请进行评分！", lastToast());
        ((MaterialRatingBar) evaluate.findViewById(R.id.ratingBarZL)).setRating(4);
        evaluate.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the screen closes", evaluate::isFinishing);
        // After evaluating, the row shows 已完成 and still offers 申请开票.
        showsInMyOrders("油烟机清洗", "已完成", "申请开票");
    }

    @Test
    public void buyerAsksForAnInvoiceOnce() throws Exception {
        loginAs("1", "13800000001");
        // The left button on the same finished row starts the invoice screen; its intent is reused
        // for both passes.
        Intent kp = fromButton("油烟机清洗", R.id.btnLeft);
        for (int i = 0; i < 2; i++) {
            // Each pass builds a new ApplyKpAct from the same intent, as a second request for the
            // same order would.
            ApplyKpAct a = Robolectric.buildActivity(ApplyKpAct.class, kp).setup().get();
            // The screen shows the order number and the amount to invoice (¥120) before anything
            // is typed.
            assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("订单号：202005081000004", "开票金额：¥120")));
            a.findViewById(R.id.tvSubmit).performClick();
            // The invoice title is the first required field.
            assertEquals("请输入发票抬头", lastToast());
            ((EditText) a.findViewById(R.id.etTitle)).setText("郑州某某公司");
            ((EditText) a.findViewById(R.id.etTaxNum)).setText("91410100MA000000X1");
            ((EditText) a.findViewById(R.id.etEmail)).setText("zs@example.com");
            a.findViewById(R.id.tvSubmit).performClick();
            // Waits for the request to be answered before reading its toast.
            answered();
            // The first request succeeds and closes the screen; the second gets the
            // already-requested toast and stays open.
            assertEquals(i == 0 ? "提交成功，发票将发送至您的邮箱" : "该订单已申请过开票", lastToast());
            assertEquals(i == 0, a.isFinishing());
        }
    }
}
