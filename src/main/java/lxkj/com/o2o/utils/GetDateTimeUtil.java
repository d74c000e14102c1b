package lxkj.com.o2o.utils;

import java.util.Calendar;

public class GetDateTimeUtil {

    /**
     * Number of days in the month (1-12) of the year, e.g. (2024, 2) gives 29.
     */
    public static int MaxDayFromDay_OF_MONTH(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
