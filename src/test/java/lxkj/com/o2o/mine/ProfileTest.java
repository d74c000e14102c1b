/*
 * Edits the profile screens reached from the Mine tab and checks each change on a reopened screen
 * or against the server. The profile helper logs in as user 1, opens the info screen and waits for
 * the phone number to appear. typeNickName taps the name row, fills the EditText inside the
 * AlertDialog's custom view and confirms. The tests cover name, sex, age and avatar, the
 * eight-character name limit, the detailed profile, a blank signature, and the album preview.
 */
package lxkj.com.o2o.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import com.lzy.ninegrid.preview.ImagePreviewActivity;

import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MineTestBase {

    private NaviActivity profile() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        NaviActivity info = tapOpen(main, R.id.llUserInfo);
        // The phone number comes from the loaded profile, so seeing it means the later edits act
        // on loaded data.
        waitText(info.findViewById(R.id.fragContainer), "13800000001");
        return info;
    }

    private void typeNickName(NaviActivity info, String name) {
        tap(info.findViewById(R.id.ll_name));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((LinearLayout) shadowOf(d).getView()).getChildAt(0)).setText(name);
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void nameSexAgeAndAvatarAreStored() throws Exception {
        NaviActivity info = profile();
        typeNickName(info, "张三丰");
        waitUntil("the name saved", () -> "修改成功".equals(lastToast()));
        tap(info.findViewById(R.id.llSex));
        // Choices are made by list index: index 1 for sex and index 7 for age, which the reopened
        // screen must show as 女 and 25.
        choose(1);
        tap(info.findViewById(R.id.llAge));
        choose(7);
        pickImage(info, R.id.ll_head);

        // Reopening with the same intent builds a fresh screen that loads again, so the values
        // checked below are the stored ones.
        Intent again = info.getIntent();
        View shown = open(again).findViewById(R.id.fragContainer);
        waitText(shown, "张三丰");
        assertTrue(texts(shown).toString(), texts(shown).contains("女") && texts(shown).contains("25"));
        Map<String, Object> ask = new HashMap<>();
        ask.put("cmd", "findPersonalInfo");
        ask.put("uid", "1");
        // The avatar is only an image on screen, so it is checked through findPersonalInfo. Its
        // URL must lie under the uploads path of BASE_URL_IMAGE.
        assertTrue(call(info, ask).userIcon.startsWith(Url.BASE_URL_IMAGE + "uploads/"));
    }

    @Test
    public void aNicknameOverEightCharactersIsRefused() throws Exception {
        NaviActivity info = profile();
        // Nine characters is one over the limit. The toast is checked at once, without a wait, and
        // a reopened screen still shows the old name.
        typeNickName(info, "一二三四五六七八九");
        assertEquals("昵称不能超过8个字", lastToast());
        waitText(open(info.getIntent()).findViewById(R.id.fragContainer), "张三");
    }

    @Test
    public void detailedProfileIsSavedAndShownAgain() throws Exception {
        NaviActivity xxzl = tapOpen(profile(), R.id.llXxzl);
        View root = xxzl.findViewById(R.id.fragContainer);
        waitText(root, "家政服务");
        tap(xxzl.findViewById(R.id.llHeight));
        // Height index 30 is expected to come back as 170cm after the save.
        choose(30);
        ((EditText) xxzl.findViewById(R.id.etSchool)).setText("河南大学");
        tap(xxzl.findViewById(R.id.rightTv));
        waitUntil("the save", () -> "修改成功".equals(lastToast()));

        View again = open(xxzl.getIntent()).findViewById(R.id.fragContainer);
        waitText(again, "170cm");
        assertTrue(texts(again).contains("河南大学") && texts(again).contains("大专"));
    }

    @Test
    public void signatureIsEditedAndAnEmptyOneCaught() throws Exception {
        NaviActivity info = profile();
        NaviActivity qm = tapOpen(info, R.id.llGrqm);
        EditText et = qm.findViewById(R.id.etSignature);
        assertEquals("认真做好每一单", et.getText().toString());
        // A single space counts as empty, so the save is refused with a toast and the screen stays
        // open.
        et.setText(" ");
        tap(qm.findViewById(R.id.rightTv));
        assertEquals("请输入个性签名", lastToast());
        et.setText("周末也接单");
        tap(qm.findViewById(R.id.rightTv));
        waitUntil("the screen closed", qm::isFinishing);
        waitText(open(info.getIntent()).findViewById(R.id.fragContainer), "周末也接单");
    }

    @Test
    public void albumShowsTheUsersPhotos() throws Exception {
        NaviActivity xc = tapOpen(profile(), R.id.llWdxc);
        GridView grid = xc.findViewById(R.id.gvPic);
        // User 1 has two photos, and tapping the second must pass index 1 as CURRENT_ITEM to the
        // preview.
        waitUntil("the photos", () -> grid.getChildCount() == 2);
        tap(grid.getChildAt(1).findViewById(R.id.iv_image));
        assertEquals(1, nextStarted(xc).getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));
    }
}
