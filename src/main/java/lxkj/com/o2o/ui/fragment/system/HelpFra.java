/*
 * Help screen with two stacked lists, one through QuestionAdapter and one through HelpAdpter. A
 * single serviceHelpInfo request fills both: dataList feeds the question list and serviceHelpList
 * feeds the help list. Both adapters are then refreshed.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HelpAdpter;
import lxkj.com.o2o.adapter.QuestionAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;

import okhttp3.Response;

public class HelpFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    RecyclerView mRecyclerView;

    QuestionAdapter adapter;
    HelpAdpter helpAdpter;
    Unbinder unbinder;
    @BindView(R.id.helpRecyclerView)
    RecyclerView helpRecyclerView;
    /**
     * These lists are handed to the adapters and later filled in place. The adapters see new items
     * only because the same instances are kept and notified.
     */
    private List<DataListBean> listBeans;
    private List<DataListBean> helpListBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_help,container,false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "服务帮助";
    }

    private void initView() {
        helpListBeans = new ArrayList<>();
        listBeans = new ArrayList<>();
        helpAdpter = new HelpAdpter(getContext(), helpListBeans);
        adapter = new QuestionAdapter(getContext(), listBeans);
        // A GridLayoutManager with span count 1 lays items out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        helpRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        mRecyclerView.setAdapter(adapter);
        helpRecyclerView.setAdapter(helpAdpter);
        faqList();
    }

    private void faqList(){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "serviceHelpInfo");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // Each part is appended only when present, and both adapters are notified either
                // way. Calling faqList again would append duplicates, since nothing clears the
                // lists.
                if(o.dataList != null) {
                    listBeans.addAll(o.dataList);
                }
                if(o.serviceHelpList != null){
                    helpListBeans.addAll(o.serviceHelpList);
                }
                helpAdpter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
