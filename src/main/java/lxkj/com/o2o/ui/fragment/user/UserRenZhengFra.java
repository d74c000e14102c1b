/*
 * Shows the user's certification categories in three grids (verified, pending, not yet certified)
 * and reloads them from the server every time the fragment resumes. onCreateView binds the views,
 * and initView gives each grid its own adapter over its own list. authenticateList clears and
 * refills those same list objects, then notifies the adapters. Tapping an uncertified category
 * opens a dialog, and the chosen option starts either the personal or the service certification
 * page with that category's id and name. The adapters are created in onCreateView, before onResume
 * sends the first request, so the callback always has adapters to notify.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ClassifyAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.view.MyGridView;
import lxkj.com.o2o.view.SelectRzDialog;

import okhttp3.Response;

/*
* 认证列表
* */
public class UserRenZhengFra extends TitleFragment {

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the three grid fields.
     */
    Unbinder unbinder;
    @BindView(R.id.gvYrz)
    MyGridView gvYrz;
    @BindView(R.id.gvWrz)
    MyGridView gvWrz;
    @BindView(R.id.gvRzz)
    MyGridView gvRzz;

    ClassifyAdapter classifyAdapter;
    ClassifyAdapter classifyWrzAdapter;
    ClassifyAdapter classifyRzzAdapter;

    /**
     * These three lists are shared with the adapters built in initView, so they must be changed in
     * place rather than reassigned, or the grids would keep showing the old objects.
     */
    List<DataListBean> listBeans;
    List<DataListBean> wrzListBeans;
    List<DataListBean> rzzListBeans;

    SelectRzDialog rzDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_rz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        wrzListBeans = new ArrayList<>();
        rzzListBeans = new ArrayList<>();
        listBeans = new ArrayList<>();

        classifyAdapter = new ClassifyAdapter(getContext(), listBeans);
        classifyWrzAdapter = new ClassifyAdapter(getContext(), wrzListBeans);
        classifyRzzAdapter = new ClassifyAdapter(mContext, rzzListBeans);

        gvYrz.setAdapter(classifyAdapter);
        gvRzz.setAdapter(classifyRzzAdapter);
        gvWrz.setAdapter(classifyWrzAdapter);

        gvYrz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        gvWrz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap builds a new dialog and replaces the previous reference.
                rzDialog =new SelectRzDialog (mContext, new SelectRzDialog.onClickListener() {
                    @Override
                    public void onClickListener(int index) {
                        Bundle bundle=new Bundle();
                        // The category id and name from the tapped uncertified entry travel under
                        // these keys to whichever certification page is chosen.
                        bundle.putString("categoryId", wrzListBeans.get(position).id);
                        bundle.putString("categoryName", wrzListBeans.get(position).name);
                        // Only index 0 (personal) and 1 (service) start a page; any other index
                        // does nothing.
                        switch (index){
                            case 0:
                                //个人认证
                                ActivitySwitcher.startFragment(act, PersonRenZhengFra.class, bundle);

                                break;
                            case 1:
                                //服务认证
                                ActivitySwitcher.startFragment(act, ServiceRenZhengFra.class, bundle);
                                break;
                        }

                    }
                });
                rzDialog.show();


            }
        });
    }

    //每次回页面刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Reloading here, rather than only in onCreateView, makes changes made on a certification
        // page appear when the user comes back.
        authenticateList();
    }

    private void authenticateList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "authenticateList");
        params.put("uid", userId);

        OkHttpHelper.getInstance().post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each list is cleared before it is refilled, so repeated resumes do not duplicate
                // entries; a null list from the server leaves that grid empty.
                listBeans.clear();
                if(resultBean.verifiedList != null) {
                    listBeans.addAll(resultBean.verifiedList);
                }
                classifyAdapter.notifyDataSetChanged();
                // The pending list feeds gvRzz and the uncertified list feeds gvWrz, so the list,
                // adapter and grid names must stay paired this way.
                rzzListBeans.clear();
                if(resultBean.waitCertifiedList != null) {
                    rzzListBeans.addAll(resultBean.waitCertifiedList);
                }
                classifyRzzAdapter.notifyDataSetChanged();
                wrzListBeans.clear();
                if(resultBean.notCertifiedList != null) {
                    wrzListBeans.addAll(resultBean.notCertifiedList);
                }
                classifyWrzAdapter.notifyDataSetChanged();
            }

            // Errors are ignored, so the grids keep whatever they showed before the failed
            // request.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public String getTitleName() {
        return "认证列表";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
