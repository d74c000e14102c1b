/*
 * Shows the user's level screen: a score, a level label, a single-column pull-to-refresh list and
 * a rules link. Paging is driven by page and totalPage. Refresh resets to page 1 and clears the
 * list's no-more state. Load-more advances the page only while page is below totalPage. The rules
 * link opens WebFra with a title and Url.PIC.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.LevelListAdapter;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;

public class UserLevelFra extends TitleFragment {

    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvLev)
    TextView tvLev;
    @BindView(R.id.lv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tvDjgz)
    TextView tvDjgz;
    Unbinder unbinder;
    LevelListAdapter adapter;
    List listBeans;
    /**
     * Both start at 1, so on the first load-more page >= totalPage holds and the list is marked as
     * having no more items.
     */
    private int page = 1;
    private int totalPage = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_level, container, false);
        // Binds before initView, which configures the bound list and the rules link.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new LevelListAdapter(getContext(), listBeans);
        // One span in vertical orientation gives a single column of items.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                // Clearing the no-more flag lets load-more trigger again after a refresh.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }
        });
        xRecyclerView.setAdapter(adapter);
        // The rules screen receives its title and its URL through the bundle keys "title" and
        // "url".
        tvDjgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "等级规则");
                bundle.putString("url", Url.PIC);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
    }


    private void getList() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; after this the view fields are null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "我的等级";
    }
}
