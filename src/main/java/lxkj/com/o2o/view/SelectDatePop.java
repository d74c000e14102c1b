/*
 * Shows a bottom popup with year, month and day wheels that start on today's date, and reports the
 * picked date as strings. The three lists and three position fields are shared state. Each wheel's
 * listener updates its own position, the year listener narrows the month wheel, the month listener
 * rebuilds the day list, and the enter button reads one item from each list at the stored
 * positions. Years cover the current year and the four after it, months run "01" to "12", and days
 * run to the length of the month.
 */
package lxkj.com.o2o.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

import lxkj.com.o2o.R;
import lxkj.com.o2o.utils.GetDateTimeUtil;

public class SelectDatePop extends PopupWindow {
    /**
     * Indexes into yearList, monthList and dayList. The enter button reads all three, so each must
     * stay within its list's size.
     */
    int position = 0;
    int position2 = 0;
    int position3 = 0;
    /**
     * Months and days are stored as two-digit strings, so 7 becomes "07" and 12 stays "12"; years
     * are plain numbers.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();
    /**
     * currentMonth is 1-based.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    /**
     * Today's day of month, 1-based like currentMonth. It is read only during construction, while
     * currentYear and currentMonth are also read by the year listener.
     */
    private int currentDay = 0;


    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.loopView)
    LoopView loopView;
    @BindView(R.id.loopView5)
    LoopView loopView5;
    @BindView(R.id.loopView2)
    LoopView loopView2;
    @BindView(R.id.loopView6)
    LoopView loopView6;
    @BindView(R.id.loopView3)
    LoopView loopView3;
    @BindView(R.id.loopView4)
    LoopView loopView4;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.min)
    TextView min;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.hour)
    TextView hour;


    /**
     * callBack is called without a null check when enter is tapped, so it must be non-null.
     */
    public SelectDatePop(final Context context, DateCallBack callBack) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.popup_date, null);
        ButterKnife.bind(this, view);
        loopView.setTextSize(16);

        loopView2.setTextSize(16);
        loopView3.setTextSize(16);
        // Only the year, month and day labels are hidden here; the wheels in use are loopView,
        // loopView2 and loopView3.
        year.setVisibility(View.GONE);

        month.setVisibility(View.GONE);
        day.setVisibility(View.GONE);

        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);


        // For a current year Y this gives "Y" through "Y+4", with the current year at index 0.
        yearList.clear();
        for (int i = 0; i < 5; i++) {
            yearList.add(currentYear + i+"");

        }
        monthList.clear();
        for (int i = 1; i <= 12; i++) {

            if (i < 10) {
                monthList.add("0" + i);

            } else
                monthList.add(i + "");
        }

        // The first day list uses the length of the current month, which matches the month the
        // wheel starts on.
        int dayTemp = GetDateTimeUtil.MaxDayFromDay_OF_MONTH(currentYear, currentMonth);


        dayList.clear();
        for (int i = 1; i <= dayTemp; i++) {

            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add(i + "");
            }
        }

        loopView.setNotLoop();
        loopView.setItems(yearList);
        // The start positions point at today: year index 0, with month and day shifted to 0-based.
        // For example, month 3 and day 15 give positions 2 and 14.
        position = 0;
        loopView.setCurrentPosition(position);


        loopView2.setNotLoop();
        loopView2.setItems(monthList);
        position2 = currentMonth - 1;
        loopView2.setCurrentPosition(position2);


        loopView3.setNotLoop();
        loopView3.setItems(dayList);
        position3 = currentDay - 1;
        loopView3.setCurrentPosition(position3);

        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position = index;


                position2 = 0;


                // For the current year only months up to today are offered; with currentMonth 5,
                // subList(0, currentMonth) holds "01" to "05". The sublist is a prefix of
                // monthList, so an index into it names the same month in monthList.
                if (Integer.parseInt(yearList.get(position)) == currentYear) {
                    loopView2.setItems(monthList.subList(0, currentMonth));
                } else {
                    loopView2.setItems(monthList);
                }
                loopView2.setInitPosition(0);

                // Month and day indexes go back to 0 so they stay valid against the new lists; the
                // day wheel is turned back with them.
                position3 = 0;
                loopView3.setInitPosition(0);
            }
        });

        loopView2.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position2 = index;
                // The wheel's index is looked up in the full monthList, so index 1 gives "02" and
                // month 2; the day count then uses the year at position.
                int month = Integer.parseInt(monthList.get(position2));
                // Rebuilds the day list from the picked year and month; currentMonth stays today's.
                int daymax = GetDateTimeUtil.MaxDayFromDay_OF_MONTH(Integer.parseInt(yearList.get(position)), month);

                dayList.clear();
                // The day list is refilled in place from 1 to daymax with the same padding as the
                // first list, and the day wheel is given the refilled list.
                for (int i = 1; i <= daymax; i++) {

                    if (i < 10) {
                        dayList.add("0" + i);
                    } else {
                        dayList.add(i + "");
                    }
                }

                loopView3.setItems(dayList);
                // A day past the new month's end falls back to its last day, as the wheel does.
                position3 = Math.min(position3, dayList.size() - 1);
            }
        });

        loopView3.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                position3 = index;
            }
        });

        tvEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each part is the list item at its stored position, so the padding carries
                // through, for example year Y, "03" and "09".
                callBack.position(yearList.get(position), monthList.get(position2), dayList.get(position3));
                dismiss();
            }
        });


        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setInputMethodMode(INPUT_METHOD_NEEDED);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        BitmapDrawable dw = new BitmapDrawable();
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);


        //设置动画
        this.setAnimationStyle(R.style.AnimBottom);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


    }

    public interface DateCallBack {
        void position(String year, String month, String day);
    }
}
