/*
 * Shows one user's photos in a grid. initView sets the adapter over the shared images list and,
 * when a "uid" argument exists, requests photoList. The answer refills that same list and
 * refreshes the grid. A tap on any cell opens the full-screen preview over every loaded photo,
 * starting at the tapped one.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ImageGridViewAdapter;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;

import okhttp3.Response;

/**
 * 相册: all photos of the user in the "uid" argument (photoList) in a grid; a tap opens the
 * preview at that photo.
 */
public class XiangceFra extends TitleFragment {

    Unbinder unbinder;
    @BindView(R.id.gvPic)
    GridView gvPic;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Shared by the adapter and the request callback; the adapter learns of changes through
     * notifyDataSetChanged rather than being given a new list.
     */
    private List<String> images = new ArrayList<>();
    private ImageGridViewAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xiangce, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new ImageGridViewAdapter(act, R.layout.item_xc, images, new ImageGridViewAdapter.Callback() {
            @Override
            public void onShow(ImageView imageView, String imageUrl) {
                // Rebuilt on each tap from the current images, with the same URL as thumbnail and
                // large image.
                ArrayList<ImageInfo> infos = new ArrayList<>();
                for (String url : images) {
                    ImageInfo info = new ImageInfo();
                    info.setThumbnailUrl(url);
                    info.setBigImageUrl(url);
                    infos.add(info);
                }
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, infos);
                // The start index is the tapped view's position in the grid, e.g. the third cell
                // opens the preview at index 2.
                bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, gvPic.getPositionForView(imageView));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // Zero for both animations, so the preview appears without a transition.
                act.overridePendingTransition(0, 0);
            }
        });
        gvPic.setAdapter(adapter);
        String uid = getArguments().getString("uid");
        // Without a uid no request is made and the grid stays empty.
        if (uid != null) {
            getList(uid);
        }
    }

    private void getList(String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "photoList");
        params.put("uid", uid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Cleared first so a repeated call replaces the photos instead of adding to them.
                images.clear();
                if (resultBean.getDataList() != null) {
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        images.add(resultBean.getDataList().get(i).getImage());
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty message shows exactly when the answer held no photos, including when
                // dataList was null.
                tvEmpty.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "相册";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
