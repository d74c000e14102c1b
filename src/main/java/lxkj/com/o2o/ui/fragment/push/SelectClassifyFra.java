/*
 * Shows the service categories in a grid and opens the demand form for the tapped one. The grid's
 * adapter shares classifyList, so getClassify fills it by clearing and refilling that list and
 * then notifying the adapter. A tap passes the row's id and name to PushXuQiuFra and closes this
 * screen.
 */
package lxkj.com.o2o.ui.fragment.push;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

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
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Response;

/**
 * First step of publishing a demand: pick the service category (fwCategoryList of cmd
 * findServiceList); the pick opens PushXuQiuFra with categoryId and categoryName.
 */
public class SelectClassifyFra extends TitleFragment {

    @BindView(R.id.gvClassify)
    GridView gvClassify;
    Unbinder unbinder;

    private List<DataListBean> classifyList = new ArrayList<>();
    private ClassifyAdapter classifyAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_classify, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The adapter holds the same list object that getClassify refills, so the list must be
        // changed in place and never reassigned.
        classifyAdapter = new ClassifyAdapter(mContext, classifyList);
        gvClassify.setAdapter(classifyAdapter);
        gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes classifyList directly, and that list changes only when a
                // response arrives.
                bundle.putString("categoryId", classifyList.get(position).id);
                bundle.putString("categoryName", classifyList.get(position).name);
                ActivitySwitcher.startFragment(act, PushXuQiuFra.class, bundle);
                act.finishSelf();
            }
        });
        getClassify();
        return rootView;
    }

    private void getClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "findServiceList");
        // uid is sent only when the user is logged in; otherwise the request carries just the cmd.
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A missing list keeps the current grid, and an error does nothing, so the grid
                // can stay empty.
                if (resultBean.fwCategoryList != null) {
                    classifyList.clear();
                    classifyList.addAll(resultBean.fwCategoryList);
                    classifyAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound grid field after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择分类";
    }
}
