package lxkj.com.o2o.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.view.CustomHintDialog;
import okhttp3.Response;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the user centre tests: the Mine tab, the screens it opens, pickers and dialogs. */
public abstract class MineTestBase extends AppTestBase {

    /** Taps a view and lets the main looper run, as between two taps of a user. */
    protected static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** MainActivity opened on the Mine tab (the other tabs never load), after its summary has arrived. */
    protected MainActivity mineTab(String uid, String phone) throws Exception {
        loginAs(uid, phone);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        c.get().mTabHost.setCurrentTab(4);
        MainActivity main = c.start().postCreate(null).resume().visible().get();
        waitUntil("the summary", () -> ((TextView) main.findViewById(R.id.tvNickName)).getText().length() > 0);
        return main;
    }

    /** Taps a view and opens the screen that the tap started. */
    protected NaviActivity tapOpen(Activity from, int viewId) {
        tap(from.findViewById(viewId));
        return open(nextStarted(from));
    }

    /** Waits until the screen shows the text. */
    protected static void waitText(View root, String text) throws Exception {
        waitUntil("\"" + text + "\" shown", () -> texts(root).contains(text));
    }

    /** Waits until a TwinklingRefreshLayout's answer arrived (its spinner is hidden again). */
    protected static void refreshed(View layout) throws Exception {
        waitUntil("the list", () -> {
            ViewGroup g = (ViewGroup) layout;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof ProgressBar && g.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The latest shown dialog of the class (the loading dialogs are shown too). */
    @SuppressWarnings("unchecked")
    protected static <D extends Dialog> D dialog(Class<D> cls) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (cls.isInstance(shown.get(i))) {
                return (D) shown.get(i);
            }
        }
        return null;
    }

    /** Picks item index in the latest SingleChooseDialog. */
    protected static void choose(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lvItems);
        shadowOf(lv).performItemClick(index);
    }

    /** Taps an image slot and answers the picker with a picture file; waits for its upload. */
    protected void pickImage(NaviActivity a, int viewId) throws Exception {
        int before = startPick(a, viewId);
        waitUntil("the upload", () -> ShadowDialog.getShownDialogs().size() > before
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps an image slot and answers the picker with a picture file, which starts its upload; gives the dialogs shown before. */
    protected static int startPick(NaviActivity a, int viewId) throws Exception {
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(a.findViewById(viewId));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = File.createTempFile("pick", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        int before = ShadowDialog.getShownDialogs().size();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return before;
    }

    /** Taps an address field, searches a place in SelectAddressFra, picks it and hands the answer back. */
    protected void pickAddress(NaviActivity a, int viewId, String place) {
        tap(a.findViewById(viewId));
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        NaviActivity select = open(request);
        ((EditText) select.findViewById(R.id.etKeywords)).setText(place);
        tap(select.findViewById(R.id.btnSearch));
        shadowOf((ListView) select.findViewById(R.id.lv)).performItemClick(0);
        shadowOf(a).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** One thing a user does on a form. */
    protected interface Step {
        void run() throws Exception;
    }

    /**
     * Submits a form (the title's right text) once per note: each time the note must be refused
     * on the screen, and the step that follows fills that field.
     */
    protected static void eachEmptyFieldCaught(NaviActivity a, Object... noteThenStep) throws Exception {
        waitUntil("the form loaded", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        for (int i = 0; i < noteThenStep.length; i += 2) {
            tap(a.findViewById(R.id.rightTv));
            assertEquals(noteThenStep[i], lastToast());
            ((Step) noteThenStep[i + 1]).run();
        }
    }

    protected static Step type(NaviActivity a, int id, String text) {
        return () -> ((EditText) a.findViewById(id)).setText(text);
    }

    /** Submits the full form and closes the success notice, which closes the screen. */
    protected static void submitted(NaviActivity a) throws Exception {
        tap(a.findViewById(R.id.rightTv));
        waitUntil("the notice", () -> dialog(CustomHintDialog.class) != null && dialog(CustomHintDialog.class).isShowing());
        tap(dialog(CustomHintDialog.class).findViewById(R.id.tvConfirm));
        assertTrue(a.isFinishing());
    }

    /** Sends a cmd the way the app does and gives back the answer (for the server's state). */
    protected static ResultBean call(Activity a, Map<String, Object> params) throws Exception {
        AtomicReference<ResultBean> answer = new AtomicReference<>();
        OkHttpHelper.getInstance().post_json(a, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(a) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                answer.set(bean);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                answer.set(new ResultBean());
            }
        });
        waitUntil("the answer", () -> answer.get() != null);
        assertEquals("0", answer.get().result);
        return answer.get();
    }

    /** Adds 11 copies of the first row of a table on the server, each with a new id and the given values. */
    protected void copies(String table, String... kv) throws Exception {
        List<Map<String, Object>> rows = ((Store) field(server, "db")).table(table);
        for (int i = 0; i < 11; i++) {
            Map<String, Object> row = new HashMap<>(rows.get(0));
            row.put("id", "9" + i);
            for (int k = 0; k < kv.length; k += 2) {
                row.put(kv[k], kv[k + 1]);
            }
            rows.add(row);
        }
    }

    /** Asks the screen's list for its next page, as a pull at its end does. */
    protected static void loadMore(NaviActivity a) throws Exception {
        Object f = hosted(a);
        if (f instanceof CachableFrg) {
            ((XRecyclerView.LoadingListener) field(field(f, "xRecyclerView"), "loadingListener")).onLoadMore();
        } else {
            TwinklingRefreshLayout l = field(f, "refreshLayout");
            ((RefreshListenerAdapter) field(l, "listener")).onLoadMore(l);
        }
    }

    /**
     * Opens a list screen of more than 10 rows, lets the server refuse the cmd of its second page once, and checks
     * that the next load-more asks for that page again.
     */
    protected NaviActivity failedPageAskedAgain(String cmd, Class<?> fra, String... args) throws Exception {
        NaviActivity a = open(naviIntent(fra, args));
        List<?> shown = field(hosted(a), "listBeans");
        waitUntil("page 1", () -> shown.size() == 10);
        Map<String, Object> cmds = field(server, "cmds");
        Object served = cmds.remove(cmd);
        ShadowToast.reset();
        loadMore(a);
        waitUntil("the refusal", () -> ("未知的接口: " + cmd).equals(lastToast()));
        cmds.put(cmd, served);
        loadMore(a);
        waitUntil("page 2", () -> shown.size() > 10);
        return a;
    }
}
