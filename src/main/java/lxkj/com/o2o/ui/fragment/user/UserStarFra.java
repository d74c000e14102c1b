/*
 * Shows a user's grade and points. When the view is created, it reads the "auid" extra from the
 * host activity's intent. It then posts a getmemberinformation request with that id and writes the
 * returned grade and integral into two text views. The id has to be read before the request is
 * built, because the request sends whatever auid holds at that moment.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataObjectBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;

import okhttp3.Request;
import okhttp3.Response;

/*
 * 用户的等级星级
 * */
public class UserStarFra extends TitleFragment {
    /**
     * Stays null when the activity has no extras or no "auid" key; the request is then sent with a
     * null uid.
     */
    private String auid;

    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_score)
    TextView tvScore;
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_star, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        getUserStarData();
    }

    /*
     * 先从页面参数取用户id，再从服务器获取用户星级
     * */
    private void getUserStarData() {
        // The order matters: the server call uses auid, which only the local read sets.
        getUserStarFormLocal();
        getUserStarFormServer();
    }

    private void getUserStarFormServer() {
        getUserData();
    }

    /*
     * 获取用户信息
     * */
    private void getUserData() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "getmemberinformation");
        params.put("uid", auid);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after the view is destroyed; by then unbind has nulled
                // the text views, so returning early avoids touching them.
                if (getView() == null) return;
                if (resultBean != null) {
                    setUserData(resultBean);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setUserData(ResultBean resultBean) {
        DataObjectBean dataobject = resultBean.getDataobject();
        if (dataobject != null) {
            String grade = dataobject.getGrade();
            // A null or empty grade or integral leaves whatever text the layout already shows.
            if (!TextUtils.isEmpty(grade)) {
                tvGrade.setText(grade);
            }

            String integral = dataobject.getIntegral();
            if (!TextUtils.isEmpty(integral)) {
                tvScore.setText(integral);
            }

        }
    }

    /*
     * 从页面参数获取用户id
     * */
    private void getUserStarFormLocal() {
        // This runs from onCreateView, so the fragment is attached and getActivity returns its
        // host.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            auid = extras.getString("auid", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // An empty string gives this page a blank title.
        return "";
    }
}
