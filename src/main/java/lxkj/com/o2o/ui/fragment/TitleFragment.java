package lxkj.com.o2o.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.utils.SharePrefUtil;

/**
 * Base of the screens NaviActivity hosts. Subclasses inflate and bind their own view into rootView;
 * the host shows getTitleName() in its title bar. The fields below are set before onCreateView.
 */
public class TitleFragment extends Fragment implements EventCenter.EventListener {

    protected View rootView;
    protected Context mContext;
    protected NaviActivity act;
    protected String userId;
    protected String userPhone;
    protected String lat;
    protected String lng;
    protected OkHttpHelper mOkHttpHelper;
    protected EventCenter eventCenter;
    protected ImmersionBar mImmersionBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        act = getActivity() instanceof NaviActivity ? (NaviActivity) getActivity() : null;
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getActivity().getApplication());
        }
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        mOkHttpHelper = OkHttpHelper.getInstance();
        readPrefs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a login or logout made on another screen.
        readPrefs();
    }

    private void readPrefs() {
        userId = SharePrefUtil.getString(mContext, "uid", "");
        userPhone = SharePrefUtil.getString(mContext, "phone", "");
        lat = SharePrefUtil.getString(mContext, "lat", AppConsts.DEFAULTLAT);
        lng = SharePrefUtil.getString(mContext, "lng", AppConsts.DEFAULTLNG);
    }

    public String getTitleName() {
        return "";
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
