/*
 * Checks the Mine tab's feedback and help entries. Feedback must have both content and a chosen
 * type. A complete one is saved, and confirming the success dialog closes the screen. The help
 * screen lists questions and help pages: tapping a question shows its content, and tapping a help
 * page opens WebFra with the agreement page URL. openFeedback and submit drive the feedback form;
 * help is opened directly through fromMine.
 */
package lxkj.com.o2o.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.system.HelpFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackHelpTest extends AccountTestBase {

    private NaviActivity openFeedback() throws Exception {
        NaviActivity a = open(fromMine(R.id.tvFeedback));
        // Waits until the requests sent on opening are answered and handed on, so the screen is
        // loaded before a test acts on it.
        settled();
        return a;
    }

    private static void submit(NaviActivity a, String content) {
        ((EditText) a.findViewById(R.id.et_content)).setText(content);
        a.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feedbackOfAChosenTypeIsSaved() throws Exception {
        NaviActivity a = openFeedback();
        a.findViewById(R.id.tvSelectClassify).performClick();
        // The type picker is found by the single-choice dialog's list id; it offers three types.
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.lvItems);
        assertEquals(3, types.getCount());
        // Position 1 picks the second type, and its text becomes the field's label.
        types.performItemClick(null, 1, 1);
        assertEquals("服务投诉", ((TextView) a.findViewById(R.id.tvSelectClassify)).getText().toString());
        submit(a, "师傅迟到了半小时");
        waitUntil("the thanks", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提交成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the success dialog finishes the feedback activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyContentOrTypeIsCaught() throws Exception {
        NaviActivity a = openFeedback();
        submit(a, "");
        assertEquals("请填写反馈内容", lastToast());
        // With content filled in but no type chosen, the type check is what refuses the submit.
        submit(a, "建议增加夜间服务");
        assertEquals("请选择反馈类型", lastToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        // No dialog is showing afterwards, which means no success dialog opened for either refused
        // submit.
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void helpShowsQuestionsAndOpensHelpPages() throws Exception {
        Intent intent = fromMine(R.id.tvHelp);
        assertEquals(HelpFra.class.getName(), intent.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        NaviActivity a = open(intent);
        waitUntil("the help", () -> texts(a.getWindow().getDecorView()).contains("服务协议"));
        List<String> shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("如何发布需求？") && shown.contains("客服电话"));

        RecyclerView questions = a.findViewById(R.id.xRecyclerView);
        View first = questions.getChildAt(0);
        // Tapping the first visible question row expands it, so its content view becomes visible.
        first.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, questions.getChildAt(0).findViewById(R.id.tvContent).getVisibility());

        RecyclerView helps = a.findViewById(R.id.helpRecyclerView);
        helps.getChildAt(0).performClick();
        Intent page = nextStarted(a);
        assertEquals(WebFra.class.getName(), page.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        // The help page's url extra ends with the agreement page path, so the help entry opens
        // that page in WebFra.
        assertTrue(page.getStringExtra("url").endsWith("/www/agreement.html"));
    }
}
