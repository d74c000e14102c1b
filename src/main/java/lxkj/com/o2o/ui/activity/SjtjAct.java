/*
 * Shows account statistics: avatar, nickname, rating, order counts and income for today, the month
 * and in total, plus an order count and income for a chosen date range. onCreate binds the views
 * and sends a first dataStatistics request with no range. Tapping the begin or end label sets
 * chooseType and opens a year-month-day picker, whose result is stored in beginTime or endtime and
 * shown in that label. Only tapping tvCx sends a new request with the stored range, and the back
 * icon closes the screen.
 */
package lxkj.com.o2o.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.DateUtil;
import lxkj.com.o2o.utils.PicassoUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

/*
商家统计
 */
public class SjtjAct extends BaseFragAct {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.tvTodayOrder)
    TextView tvTodayOrder;
    @BindView(R.id.tvMonthOrder)
    TextView tvMonthOrder;
    @BindView(R.id.tvTotalOrder)
    TextView tvTotalOrder;
    @BindView(R.id.tvTodayIncome)
    TextView tvTodayIncome;
    @BindView(R.id.tvMonthIncome)
    TextView tvMonthIncome;
    @BindView(R.id.tvTotalIncome)
    TextView tvTotalIncome;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;//开始时间
    @BindView(R.id.tvEndtime)
    TextView tvEndtime;
    @BindView(R.id.tvCx)
    TextView tvCx;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    /**
     * Says which label the picker result goes to: 0 for the begin time, any other value for the
     * end time. onViewClicked sets it just before opening the picker, and the selection listener
     * reads it when a date is confirmed.
     */
    private int chooseType = 0;
    /**
     * Null until a date is picked, and sent only when not null; once picked, a value stays for
     * every later query because nothing here clears it.
     */
    private String beginTime;//开始时间
    private String endtime;//结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjtj);
        // Must come after setContentView, because binding looks the annotated views up in the
        // window's view tree.
        ButterKnife.bind(this);

        // The first load has no date range, because beginTime and endtime are still null.
        dataStatistics();
    }

    /*
            数据统计
             */
    private void dataStatistics() {
        // The body always holds cmd and uid, and holds beginTime and endtime only when picked, as
        // yyyy-MM-dd strings; with just a begin date chosen, it has three keys.
        Map<String, Object> params = new HashMap();
        params.put("cmd", "dataStatistics");
        params.put("uid", userId);
        if (beginTime != null)
            params.put("beginTime", beginTime);
        if (endtime != null)
            params.put("endtime", endtime);
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                PicassoUtil.setImag(SjtjAct.this, resultBean.userIcon, ivUserIcon);

                tvNickName.setText(resultBean.nickName);
                // score arrives as text and is parsed as a float for the rating bar, so a
                // non-numeric value throws NumberFormatException, while a null score leaves the
                // previous rating.
                if (resultBean.score != null)
                    ratingBar.setRating(Float.parseFloat(resultBean.score));

                // Counts and amounts are shown exactly as sent, with no formatting here.
                tvTodayOrder.setText(resultBean.todayOrder);
                tvMonthOrder.setText(resultBean.monthOrder);
                tvTotalOrder.setText(resultBean.totalOrder);
                tvTodayIncome.setText(resultBean.todayIncome);
                tvMonthIncome.setText(resultBean.monthIncome);
                tvTotalIncome.setText(resultBean.totalIncome);

                tvOrderNum.setText(resultBean.orderNum);
                tvIncome.setText(resultBean.income);
            }


            // A failed request changes nothing on screen, so the views keep their earlier values.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /*
    选择时间
     */
    private void chooseTime() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The allowed range runs from today's month and day ten years back up to today; with
        // current year Y, the start is in Y-10 and the end is in Y.
        startDate.set(DateUtil.getYear() - 10, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endDate.set(DateUtil.getYear(), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is reduced to yyyy-MM-dd, and that same string goes into both
                // the label and the next request.
                String dateTime = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                // Picking only stores and shows the date; statistics refresh only when tvCx is
                // tapped.
                if (chooseType == 0) {
                    beginTime = dateTime;
                    tvBeginTime.setText(dateTime);
                } else {
                    endtime = dateTime;
                    tvEndtime.setText(dateTime);
                }


            }
        })
                .setCancelColor(getResources().getColor(R.color.txt_lv1))
                .setRangDate(startDate, endDate)
                .setTextColorCenter(0xff998cf5)
                .setTitleBgColor(0xffffffff)
                .setSubmitColor(0xff998cf5)
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        pvTime.show();
    }

    @OnClick({R.id.ivBack, R.id.tvBeginTime, R.id.tvEndtime, R.id.tvCx})
    public void onViewClicked(View view) {
        // Dispatches by view id; the binding class wires each of these four ids to this method.
        switch (view.getId()) {
            case R.id.tvBeginTime:
                // chooseType must be set before chooseTime so the listener writes to the right
                // field.
                chooseType = 0;
                chooseTime();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvEndtime:
                chooseType = 1;
                chooseTime();
                break;
            case R.id.tvCx:
                // Re-queries with whatever beginTime and endtime hold now, and either one may
                // still be null.
                dataStatistics();
                break;
        }
    }
}
