package lxkj.com.o2o.community;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the news / interactive tests: screens, lists, dialogs and pickers as a user works them. */
abstract class CommunityBase extends AppTestBase {

    /** MainActivity on one of its tabs. */
    static MainActivity mainOn(int tab) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(tab);
        waitUntil("tab " + tab, () -> true);
        return main;
    }

    /** A fragment screen with its arguments (key, value, ...), as ActivitySwitcher.startFragment opens it. */
    NaviActivity screen(Class<? extends Fragment> f, String... args) {
        return open(naviIntent(f, args));
    }

    /** The next screen the activity started that hosts the fragment class (earlier other starts are skipped); null if none. */
    static Intent started(Activity a, Class<?> screen) {
        Intent i;
        while ((i = nextStarted(a)) != null) {
            if (screen.getName().equals(i.getStringExtra(NaviActivity.EXTRA_FRAGMENT))
                    || (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()))) {
                return i;
            }
        }
        return null;
    }

    /** Waits for the activity to start the screen, and returns its intent. */
    static Intent waitStarted(Activity a, Class<?> screen) throws Exception {
        Intent[] i = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> (i[0] = started(a, screen)) != null);
        return i[0];
    }

    /** A page of a tab's pager: the child fragment of the class whose "id" argument is id. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F page(Fragment parent, Class<F> cls, String id) throws Exception {
        Object[] found = new Object[1];
        waitUntil(cls.getSimpleName() + " " + id, () -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(f) && id.equals(f.getArguments().getString("id")) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (F) found[0];
    }

    static Fragment tabFragment(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Waits until the list holds n rows. */
    static void waitRows(RecyclerView list, int n) throws Exception {
        waitUntil(n + " rows", () -> rows(list) == n);
    }

    /** The view of a list row, laid out if the list has not been yet. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
            h = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    /** Pulls up at the end of the list, as a user asks for the next page. */
    static void loadMore(View refreshLayout) throws Exception {
        Field f = TwinklingRefreshLayout.class.getDeclaredField("listener");
        f.setAccessible(true);
        ((RefreshListenerAdapter) f.get(refreshLayout)).onLoadMore((TwinklingRefreshLayout) refreshLayout);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife's debounce, dialog callbacks). */
    static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Closes the dialog shown last, as the user does. */
    static void dismiss() {
        dialog().dismiss();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the visible text view that shows exactly this text. */
    static void clickText(View root, String text) {
        for (String t : texts(root)) {
            if (t.equals(text)) {
                View v = find(root, text);
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the loading dialog of the last request to go away. */
    static void waitLoaded() throws Exception {
        waitUntil("the answer", () -> dialog() == null || !dialog().isShowing());
    }

    /** Taps the view until the category dialog (SingleChooseDialog) opens, then picks the row. */
    static void choose(View root, int id, int position) throws Exception {
        waitUntil("the choices", () -> {
            click(root, id);
            return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.lvItems) != null;
        });
        ListView items = dialog().findViewById(R.id.lvItems);
        items.performItemClick(null, position, position);
    }

    /** Taps a time field and picks the day (and hour:minute, when asked) in the picker. */
    static void pickTime(View root, int id, Calendar c) {
        click(root, id);
        AlertDialog d = (AlertDialog) dialog();
        View content = d.getWindow().getDecorView();
        DatePicker date = find(content, DatePicker.class);
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(content, TimePicker.class);
        if (time != null) {
            time.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
            time.setCurrentMinute(c.get(Calendar.MINUTE));
        }
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app use storage and the camera, as a user allows it. */
    void allowMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A file of a few bytes, as a picked photo or video. */
    File media(String name) throws Exception {
        File f = new File(ctx.getCacheDir(), name);
        Files.write(f.toPath(), new byte[]{1, 2, 3, 4, 5, 6, 7, 8});
        return f;
    }

    /** Answers the picker the screen opened last with the file, as the system picker does. */
    static void pickFile(NaviActivity a, File f) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(request);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }
}
