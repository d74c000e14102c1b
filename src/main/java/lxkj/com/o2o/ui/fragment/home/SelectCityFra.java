/*
 * Lets the user pick a city from a letter-indexed list or from the location label, and stores the
 * choice in AppConsts.city. initView shows AppConsts.locationCity in the label, attaches a
 * CountryAdapter over citys and links the letter bar to the list. Both kinds of tap compare the
 * chosen name with AppConsts.city, send EVT_CHANGECITY only when it differs, and then close the
 * screen.
 */
package lxkj.com.o2o.ui.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.city.CityBean;
import lxkj.com.o2o.city.CountryAdapter;
import lxkj.com.o2o.city.LetterBarView;
import lxkj.com.o2o.ui.fragment.TitleFragment;

public class SelectCityFra extends TitleFragment {

    @BindView(R.id.tv_city_location)
    TextView tvCityLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.letter_bar)
    LetterBarView letterBar;

    Unbinder unbind;

    /**
     * Backing list of the adapter; the positions the adapter reports are indexes into this list.
     */
    public List<CityBean> citys = new ArrayList<>();
    public CountryAdapter  adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fra_select_city,container,false);
        unbind = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvCityLocation.setText(AppConsts.locationCity);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CountryAdapter(citys);
        recyclerView.setAdapter(adapter);

        letterBar.setOnLetterSelectListener(new LetterBarView.OnLetterSelectListener() {
            @Override
            public void onLetterSelect(String letter) {
                // getLetterPosition maps the tapped letter to a list position, and the list jumps
                // there.
                recyclerView.scrollToPosition(adapter.getLetterPosition(letter));
            }
        });

        adapter.setOnMyItemClickListener(new CountryAdapter.onMyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking the current city sends no event but still closes the screen, so
                // listeners react only to a real change.
                if (!AppConsts.city.equals(citys.get(position).getCitysName())){
                    AppConsts.city=citys.get(position).getCitysName();
                    eventCenter.sendType(EventCenter.EventType.EVT_CHANGECITY);
                }
                act.finishSelf();
            }
        });

        tvCityLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the AppConsts.locationCity value written in initView, so this
                // tap selects the located city.
                if (!AppConsts.city.equals(tvCityLocation.getText().toString())){
                    AppConsts.city=tvCityLocation.getText().toString();
                    eventCenter.sendType(EventCenter.EventType.EVT_CHANGECITY);
                }
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind call in onCreateView.
        unbind.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择城市";
    }
}
