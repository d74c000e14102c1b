/*
 * Draws a full background ring with a progress arc over it, both as strokes 8 dp wide. The target
 * set by setAnimator is drawn only after startAnimator, whose animator moves current from 0 to the
 * target over one second and redraws on each step. onDraw turns current into the arc's sweep. Only
 * one animator runs at a time.
 */
package lxkj.com.o2o.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import lxkj.com.o2o.R;

/**
 * A ring that fills clockwise from the top: setAnimator(value) sets the target (0-100, larger
 * values fill the ring), startAnimator grows the arc to it, stopAnimator halts the growth.
 */
public class CycleProgress extends View {

    private static final float MAX = 100f;

    private Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float target;
    private float current;
    private ValueAnimator animator;

    public CycleProgress(Context context) {
        this(context, null);
    }

    public CycleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels: at density 2 the stroke is 16 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(getResources().getColor(R.color.space));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        // Only the progress arc gets round caps, so its ends are rounded over the plain background
        // ring.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(getResources().getColor(R.color.main_color));
    }

    public void setAnimator(float value) {
        // Clamped, so 150 draws a full ring and -5 an empty one.
        target = Math.max(0, Math.min(MAX, value));
    }

    public void startAnimator() {
        // Any running animator is cancelled first so that two never write current at once; each
        // run restarts from 0.
        stopAnimator();
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                current = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            // current is not reset here, so the arc stays at the last sweep drawn.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the square.
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centred in the padded area: a 200 x 300 view without padding has size 200
        // and top 50.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starting at -90 puts zero at the top; current 25 sweeps 90 degrees clockwise, to the 3
        // o'clock position.
        canvas.drawArc(oval, -90, 360 * current / MAX, false, progressPaint);
    }
}
