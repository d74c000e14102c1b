package lxkj.com.o2o.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;

import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.utils.SharePrefUtil;

/**
 * Base of the app's activities: the logged-in user id, the GlobalBeans and their EventCenter.
 */
public class BaseFragAct extends AppCompatActivity {

    protected String userId;
    protected GlobalBeans beans;
    protected EventCenter eventCenter;
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which reattaches restored fragments that read the beans.
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }
        beans = GlobalBeans.getSelf();
        eventCenter = beans.getEventCenter();
        userId = SharePrefUtil.getString(this, "uid", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = SharePrefUtil.getString(this, "uid", "");
    }
}
