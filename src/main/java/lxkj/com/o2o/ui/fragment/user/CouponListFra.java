package lxkj.com.o2o.ui.fragment.user;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import lxkj.com.o2o.adapter.CouponListAdapter;
import lxkj.com.o2o.bean.DataListBean;

/**
 * 我的优惠券: the user's coupons that can still be used (cmd findAvailableCouponList with no order
 * amount), paged, and the bottom ad of this screen when the answer has one: XymzFra's screen with
 * another list.
 */
public class CouponListFra extends XymzFra {

    @Override
    RecyclerView.Adapter newAdapter(List<DataListBean> list) {
        return new CouponListAdapter(getContext(), list);
    }

    @Override
    String listCmd() {
        return "findAvailableCouponList";
    }

    @Override
    public String getTitleName() {
        return "我的优惠券";
    }
}
