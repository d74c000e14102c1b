/*
 * Builds a scrollable tab strip with one FwsListFra page per category read from the reply's
 * fwCategoryList, requested with the "findMasterList" command and type "0". onCreateView inflates
 * fra_fwd, binds the views and calls initView, which resets the state and sends the request. On a
 * reply that carries categories, initFragments gives each page its category id and name as
 * arguments and links the pager to the tabs. FwsListFra reads those two arguments in its own
 * initView.
 */
package lxkj.com.o2o.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.MFragmentStatePagerAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Response;

public class HomeFwsFra extends TitleFragment {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the pages given to the pager adapter, in the same order as classifyList and the tab
     * titles.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<DataListBean>classifyList;

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fwd, container, false);
        unbinder= ButterKnife.bind(this,rootView);
        initView();
        return rootView;
    }

    private void initView() {
        classifyList = new ArrayList<>();
        // The list is a field that outlives the view, so clearing it keeps a recreated view from
        // appending pages after the old ones.
        fragments.clear();

        findServiceList();
    }

    /**
     * 获取服务商类别列表
     */
    private void findServiceList(){
        Map<String,Object> params = new HashMap<>();
        params.put("cmd","findMasterList");
        // This fixed type is sent only for the category request; each page later sends its own
        // sort type.
        params.put("type","0");
        if (!StringUtil.isEmpty(userId)){
            params.put("uid",userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()){

            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Returns early when the layout was destroyed before the reply arrived, because
                // the bound tab and pager would no longer be usable.
                if (getView() == null) return;
                if (result.fwCategoryList!=null){
                    classifyList.addAll(result.fwCategoryList);

                    initFragments();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void initFragments(){
        // Titles and pages are built by the same index, so tab i shows page i; an empty category
        // list gives no tabs.
        String [] titles=new String[classifyList.size()];
        for (int i = 0; i < titles.length; i++) {
            FwsListFra frg=new FwsListFra();
            Bundle bundle=new Bundle();
            bundle.putString("categoryId",classifyList.get(i).id);
            bundle.putString("categoryName",classifyList.get(i).name);
            titles[i]=classifyList.get(i).name;
            frg.setArguments(bundle);
            fragments.add(frg);
        }

        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);

        // The child fragment manager makes the pages belong to this fragment instead of to the
        // activity.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments,titles));

        tab.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind call in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "服务商";
    }
}
