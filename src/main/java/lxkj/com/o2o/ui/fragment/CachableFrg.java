/*
 * Fills the shared fields in onAttach and rereads user id and location from preferences there and
 * in each onResume. The first onCreateView inflates rootLayout(), binds it and runs initView.
 * Later calls detach that same view from any old parent and return it. So initView runs once per
 * fragment instance, and the view keeps its state when the fragment's view is recreated. onEvent
 * does nothing unless overridden.
 */
package lxkj.com.o2o.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.utils.SharePrefUtil;

/**
 * Base of the tabs and pages. The view of rootLayout() is inflated once, bound with ButterKnife
 * and set up by initView(); later onCreateView calls hand back the same view.
 */
public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    protected String userId;
    protected String lat;
    protected String lng;
    protected OkHttpHelper mOkHttpHelper;
    protected EventCenter eventCenter;
    protected ImmersionBar mImmersionBar;

    private View cachedView;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rebuilds GlobalBeans if a fragment attaches before anything in this process has created
        // them.
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getActivity().getApplication());
        }
        eventCenter = GlobalBeans.getSelf().getEventCenter();
        mOkHttpHelper = OkHttpHelper.getInstance();
        mImmersionBar = ImmersionBar.with(getActivity());
        readPrefs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a login or logout made on another screen.
        readPrefs();
    }

    private void readPrefs() {
        Context ctx = getActivity();
        userId = SharePrefUtil.getString(ctx, "uid", "");
        // lat and lng fall back to AppConsts defaults when no location has been saved.
        lat = SharePrefUtil.getString(ctx, "lat", AppConsts.DEFAULTLAT);
        lng = SharePrefUtil.getString(ctx, "lng", AppConsts.DEFAULTLNG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, and adding it to the new container would throw;
        // removing it from the old one first avoids that.
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
            return cachedView;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        cachedView = inflater.inflate(rootLayout(), container, false);
        // Bound only once, so the fields keep pointing at views in the cached view on every later
        // return.
        ButterKnife.bind(this, cachedView);
        initView();
        return cachedView;
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
    }
}
