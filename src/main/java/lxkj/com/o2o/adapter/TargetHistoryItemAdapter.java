/*
 * Shows a list of DataListBean records as rows of four text fields (start time, end time, target
 * money and actual money) and reports row taps to a Callback. The caller supplies the row layout,
 * the list and the callback. The adapter holds the list by reference and reads it on each bind, so
 * the count and contents follow whatever the caller does to that list. A tap on a bound row's
 * container sends that row's position through Callback.onMore, and the tap is ignored when the
 * callback is null.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class TargetHistoryItemAdapter extends RecyclerView.Adapter<TargetHistoryItemAdapter.ViewHolder> {
    private Context context;
    private int layout_item;
    private List<DataListBean> dataList;
    private Callback callback;

    public TargetHistoryItemAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
        this.context = context;
        this.layout_item = layout_item;
        this.dataList = dataList;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View group = View.inflate(context, layout_item, null);
        return new ViewHolder(group);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull TargetHistoryItemAdapter.ViewHolder holder, final int position) {
        DataListBean dataListBean = dataList.get(position);
        String adtime = dataListBean.getAdtime();
        // A null or empty value blanks the TextView, so a recycled row keeps no earlier text; the
        // same rule applies to the three fields below.
        if (!TextUtils.isEmpty(adtime)) {
            holder.tv_startTime.setText(adtime);
        } else {
            holder.tv_startTime.setText("");
        }
        String endtime = dataListBean.getEndtime();
        if (!TextUtils.isEmpty(endtime)) {
            holder.tv_endTime.setText(endtime);
        } else {
            holder.tv_endTime.setText("");
        }
        String money = dataListBean.getMoney();
        if (!TextUtils.isEmpty(money)) {
            holder.tv_target.setText(money);
        } else {
            holder.tv_target.setText("");
        }
        String targetsmoney = dataListBean.getTargetsmoney();
        if (!TextUtils.isEmpty(targetsmoney)) {
            holder.tv_actual.setText(targetsmoney);
        } else {
            holder.tv_actual.setText("");
        }
        // The listener is replaced on every bind, and the captured position comes from this bind,
        // so it indexes the list as it was when the row was last bound.
        holder.ll_targetHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMore(position);
                }
            }
        });
    }

    /**
     * Delegates unchanged; the base returns RecyclerView.NO_ID unless stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the five views looked up once per inflated row, so binds avoid repeated findViewById
     * calls. The ids must exist in the supplied layout; a missing id leaves its field null, and
     * the first bind that uses it throws NullPointerException.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_targetHistory;
        TextView tv_startTime;
        TextView tv_endTime;
        TextView tv_target;
        TextView tv_actual;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_targetHistory = itemView.findViewById(R.id.ll_targetHistory);
            tv_startTime = itemView.findViewById(R.id.tv_startTime);
            tv_endTime = itemView.findViewById(R.id.tv_endTime);
            tv_target = itemView.findViewById(R.id.tv_target);
            tv_actual = itemView.findViewById(R.id.tv_actual);
        }
    }

    /**
     * The position is the row's index in the list passed to the constructor.
     */
    public interface Callback {
        void onMore(int position);
    }
}
