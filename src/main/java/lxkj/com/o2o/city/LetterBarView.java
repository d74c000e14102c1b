/*
 * Draws the letters A to Z in 26 equal bands down the view's height and turns touches into letter
 * selections. onDraw and onTouchEvent divide the height the same way, so the band under the finger
 * is the letter drawn there. lastIndex is shared between touch events, so each letter is reported
 * once while the finger stays on it. Any action other than down or move clears it, so the next
 * touch reports again.
 */
package lxkj.com.o2o.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lxkj.com.o2o.R;

/**
 * A column of the letters A-Z; touching or sliding over a letter reports it.
 */
public class LetterBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterSelectListener listener;
    /**
     * -1 means no letter has been reported in the current gesture, so the first down always
     * reports.
     */
    private int lastIndex = -1;

    public LetterBarView(Context context) {
        this(context, null);
    }

    public LetterBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterSelectListener(OnLetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        // ascent is negative, so this centres the glyph box in its band; for example, cell 40,
        // ascent -11 and descent 3 give (40 - 3 + 11) / 2 = 24.
        float baseline = (cell - paint.descent() - paint.ascent()) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], x, i * cell + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: height 520 gives 20 px per letter, so y = 105 gives 105 / 520 * 26 =
                // 5.25, cut to 5, which is "F".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Sliding above the top or below the bottom gives an index below 0 or above 25;
                // the clamp keeps it on "A" or "Z".
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != lastIndex) {
                    lastIndex = index;
                    if (listener != null) {
                        listener.onLetterSelect(LETTERS[index]);
                    }
                }
                return true;
            default:
                lastIndex = -1;
                return true;
        }
    }

    public interface OnLetterSelectListener {
        void onLetterSelect(String letter);
    }
}
