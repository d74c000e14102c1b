/*
 * Hosts the app's five-tab main screen: a FragmentTabHost is built from the tabs list, and each
 * tab pairs a fragment class with an unselected and a selected icon. Two indices drive it. curTab
 * is the tab whose icon is drawn selected; tabIdx is the tab to show. Navigation events only set
 * tabIdx, and onResume applies it. Each resume, when a user id exists, also starts two server
 * requests, and EventBus message counts update a badge on the order tab. A draggable add button
 * appears only on the first tab, and the back button must be pressed twice within two seconds to
 * exit.
 */
package lxkj.com.o2o.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sonnyjack.widget.dragview.SonnyJackDragView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.MessageNumBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.main.HuZhuFra;
import lxkj.com.o2o.ui.fragment.main.MineFra;
import lxkj.com.o2o.ui.fragment.main.OrderFra;
import lxkj.com.o2o.ui.fragment.main.ServiceFra;
import lxkj.com.o2o.ui.fragment.main.ZiXunFra;
import lxkj.com.o2o.ui.fragment.push.SelectClassifyFra;
import lxkj.com.o2o.utils.ScreenUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.DjDialog;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragAct implements TabHost.OnTabChangeListener, EventCenter.EventListener {

    @BindView(R.id.tabhost)
    public FragmentTabHost mTabHost;

    /**
     * onTabChanged compares the new tab with this value to decide whether icons need swapping.
     */
    private int curTab = 0;
    /**
     * Event handlers only write this value and onResume applies it with setCurrentTab, so a jump
     * requested while another screen covers this one takes effect when the activity comes back.
     */
    private int tabIdx = 0;

    private static final int SECOND = 1000;

    /**
     * List order defines the tab indices 0 to 4 used as literals in initTabHost, onEvent and
     * onTabChanged, so reordering entries changes what those numbers point to.
     */
    private List<TabDesc> tabs = new ArrayList<TabDesc>() {
        {
            add(TabDesc.make("service", R.string.service, R.mipmap.fuwuiconweixuanzhong, R.mipmap.fuwuiconxuanzhong, ServiceFra.class));
            add(TabDesc.make("zixun", R.string.zx, R.mipmap.zixunweixuanzhong, R.mipmap.zixunxuanzhong, ZiXunFra.class));
            add(TabDesc.make("empty", R.string.hz, R.mipmap.hudongweixuanzhong, R.mipmap.hudongxuanzhong, HuZhuFra.class));
            add(TabDesc.make("order", R.string.order, R.mipmap.dingdaniconweixuanzhong, R.mipmap.dingdaniconixuanzhong, OrderFra.class));
            add(TabDesc.make("mine", R.string.mine, R.mipmap.wodeiconweixuanzhong, R.mipmap.wodeiconxuanzhong, MineFra.class));
        }
    };

    private long backPressTime = 0;

    SonnyJackDragView sonnyJackDragView;

    TextView tvMessageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initializes GlobalBeans ahead of super.onCreate when it has not been set up yet.
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must precede initTabHost, because mTabHost is injected here.
        ButterKnife.bind(this);
        initTabHost();
        EventBus.getDefault().register(this);

        // initTabHost draws every icon unselected, and onTabChanged skips icon updates when the
        // tab equals curTab, so the starting tab is highlighted explicitly here.
        setTabSelected(curTab, true);
        // Each registration is matched by an unregistration in onDestroy; delivered events arrive
        // in onEvent.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHD);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOZX);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_PUSHSUCCESS);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(R.mipmap.ic_add_home);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(MainActivity.this, SelectClassifyFra.class);
            }
        });
        // Places the button 200 px from the right edge and 300 px from the bottom, 200 px in size;
        // for example, a 1080x1920 screen gives left 880 and top 1620.
        sonnyJackDragView = new SonnyJackDragView.Builder()
                .setActivity(this)
                .setDefaultLeft(ScreenUtil.getScreenWidth(this) - 200)
                .setDefaultTop(ScreenUtil.getScreenHeight(this) - 300)
                .setNeedNearEdge(false)
                .setSize(200)
                .setView(imageView)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the tab requested by an event while the activity was hidden; if that tab is
        // already current, nothing changes.
        mTabHost.setCurrentTab(tabIdx);

        myIndexInfo();
        findMemberStatus();
    }

    /**
     * Stores the server's inviteCode in AppConsts; it returns early without a logged-in user, and
     * the failure callbacks do nothing, so the previous code is kept.
     */
    private void myIndexInfo() {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "myIndexInfo");
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                AppConsts.inviteCode = resultBean.inviteCode;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Runs on every resume and on every real tab switch, so the frozen-account dialog for status
     * "0" can reappear each time.
     */
    private void findMemberStatus() {
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "findMemberStatus");
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.status != null && resultBean.status.equals("0")) {
                    new DjDialog(MainActivity.this, "账号已冻结", "请联系服务人员：\n微信: example_service、example_support\n电话: 010-00000000\n邮箱: service@mail.example").show();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 初始化tabHost
     */
    private void initTabHost() {
        // setup must come before any addTab; fragments are shown inside R.id.realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < tabs.size(); ++i) {
            // 创建一个tab
            TabDesc tab = tabs.get(i);
            View view = makeTabView();
            ((TextView) view.findViewById(R.id.tab_label)).setText(tab.name);
            // Index 3 is the order tab, whose view holds the unread badge that onGetMessage
            // updates.
            if (i == 3) { // 找到控件
                tvMessageNum = (TextView) view.findViewById(R.id.tvMessageNum);
            }
            refreshTab(view, tab, false);
            // The tag becomes the tab id, and no argument bundle is passed to the fragment.
            mTabHost.addTab(mTabHost.newTabSpec(tab.tag)
                    .setIndicator(view), tab.frgClass, null);
        }
        mTabHost.setBackgroundResource(R.color.white);
        mTabHost.getTabWidget().setDividerDrawable(null);
        // 监听选项卡切换事件
        mTabHost.setOnTabChangedListener(this);
    }

    /**
     * Indexes tab widget children and the tabs list with the same number, which works because
     * initTabHost adds views in list order.
     */
    public void setTabSelected(int tabIdx, boolean sel) {
        refreshTab(mTabHost.getTabWidget().getChildAt(tabIdx), tabs.get(tabIdx), sel);
    }

    //  创建tabview
    private View makeTabView() {
        return getLayoutInflater().inflate(R.layout.maintab, mTabHost.getTabWidget(), false);
    }

    //  刷新tab的状态
    private void refreshTab(View tabView, TabDesc tabDesc, boolean sel) {
        // Only the icon changes with selection; the label is left as set in initTabHost.
        ImageView tabImg = (ImageView) tabView.findViewById(R.id.tab_image);
        tabImg.setImageResource(sel ? tabDesc.icSelect : tabDesc.icNormal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from both event systems so that no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHOME);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHD);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOZX);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_PUSHSUCCESS);
        mTabHost = null;
        for (int i = 0; i < tabs.size(); ++i) {
            tabs.get(i).frgClass = null;
        }
        tabs = null;
        System.gc();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Navigation cases only record the target tab for the next onResume, while logout closes
        // the screen immediately.
        switch (event.type) {
            case EVT_LOGOUT:
                onExit();
                break;
            case EVT_TOHOME:
                tabIdx = 0;
                break;
            case EVT_TOHD:
                tabIdx = 2;
                break;
            case EVT_TOZX:
                tabIdx = 1;
                break;
            case EVT_TOORDER:
                tabIdx = 3;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageNumBean messageNumBean) {
        // A null or "0" count hides the badge; any other string, such as "5", is shown as is.
        if (messageNumBean.getAllcount() == null || messageNumBean.getAllcount().equals("0")) {
            tvMessageNum.setVisibility(View.GONE);
        } else {
            tvMessageNum.setText(messageNumBean.getAllcount());
            tvMessageNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // The index comes from the host rather than from tabId.
        tabIdx = mTabHost.getCurrentTab();
        // Visibility is set before the early return, so the add button stays correct even when the
        // current tab is reselected.
        if (tabIdx == 0) {
            sonnyJackDragView.getDragView().setVisibility(View.VISIBLE);
        } else {
            sonnyJackDragView.getDragView().setVisibility(View.GONE);
        }
        if (tabIdx == curTab) {
            return;
        }
        // The old icon is deselected before curTab moves, so exactly one icon stays highlighted.
        setTabSelected(curTab, false);
        curTab = tabIdx;
        setTabSelected(curTab, true);
        findMemberStatus();  // 账户冻结状态查询
    }

    /**
     * 点击第一次back按钮提示“再点一下就退出了”
     * 点击第二次关闭程序
     */
    @Override
    public void onBackPressed() {
        // uptimeMillis is monotonic, so wall-clock changes do not affect the timing. For example,
        // a press at 10000 shows the prompt, a press at 11500 exits because the gap of 1500 is at
        // most 2000, and a press at 12500 would prompt again.
        long now = SystemClock.uptimeMillis();
        if (now - backPressTime > 2 * SECOND) {
            backPressTime = now;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            ToastUtil.cancel();
            onExit();
        }
    }

    /**
     * The activity finishes first, then global state is terminated when beans is set.
     */
    private void onExit() {
        finish();
        if (beans != null) {
            beans.onTerminate();
        }
    }

    /**
     * Describes one tab: the tab id, a string resource for the label, two icon resources and the
     * fragment class to show, built through make.
     */
    static private class TabDesc {
        String tag;
        int name;
        int icNormal;
        int icSelect;
        Class<? extends Fragment> frgClass;


        static TabDesc make(String tag, int name, int icNormal, int icSelect, Class<? extends Fragment> frgClass) {
            TabDesc info = new TabDesc();
            info.tag = tag;
            info.name = name;
            info.icNormal = icNormal;
            info.icSelect = icSelect;
            info.frgClass = frgClass;
            return info;
        }


    }
}
