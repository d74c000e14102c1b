package lxkj.com.o2o.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Parses a server time such as "2024-05-01 18:00:00" (seconds or minutes and time may be left
     * out). Returns null when the text matches none of these forms.
     */
    public static Date toDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // try the next, shorter form
            }
        }
        return null;
    }
}
