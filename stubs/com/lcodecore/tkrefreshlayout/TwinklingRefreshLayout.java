// Stand-in for the TwinklingRefreshLayout library: a FrameLayout around one content view.
// Pulling down when the content is at its top calls onRefresh, pulling up when it is at its
// bottom calls onLoadMore (each when enabled); the content follows the finger while pulling.
// startRefresh() calls onRefresh directly. A small spinner shows at the top while refreshing and
// at the bottom while loading more, until finishRefreshing() / finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

public class TwinklingRefreshLayout extends FrameLayout {
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadingMore;
    private ProgressBar refreshSpinner;
    private ProgressBar loadSpinner;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private float pull;
    private int pullDirection; // 1 pulls down (refresh), -1 pulls up (load more), 0 none

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the content, so the content stays child 0.
        refreshSpinner = addSpinner(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        loadSpinner = addSpinner(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar addSpinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        bar.setVisibility(GONE);
        int margin = triggerDistance / 4;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.setMargins(margin, margin, margin, margin);
        addView(bar, lp);
        return bar;
    }

    private void show(ProgressBar bar, boolean visible) {
        if (bar != null) {
            bar.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        if (!enable) {
            loadingMore = false;
            show(loadSpinner, false);
        }
    }

    public void startRefresh() {
        if (enableRefresh && listener != null) {
            show(refreshSpinner, true);
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        show(refreshSpinner, false);
    }

    public void finishLoadmore() {
        loadingMore = false;
        show(loadSpinner, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !canScroll(content(), -1)) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && enableLoadmore && !loadingMore && !canScroll(content(), 1)) {
                    pullDirection = -1;
                }
                if (pullDirection != 0) {
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == 0) {
                    return onInterceptTouchEvent(ev);
                }
                float dy = ev.getY() - downY;
                pull = pullDirection > 0 ? Math.max(0, dy) : Math.min(0, dy);
                View content = content();
                if (content != null) {
                    content.setTranslationY(pull / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(pull) >= triggerDistance;
                int direction = pullDirection;
                pull = 0;
                pullDirection = 0;
                View view = content();
                if (view != null) {
                    view.animate().translationY(0).setDuration(200).start();
                }
                if (trigger && listener != null) {
                    if (direction > 0) {
                        startRefresh();
                    } else {
                        loadingMore = true;
                        show(loadSpinner, true);
                        listener.onLoadMore(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * True when the view, or a visible view inside a plain layout around it, can still scroll in that
     * direction; a scrolling view answers for all it holds.
     */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof ScrollingView) && !(view instanceof AbsListView)
                && !(view instanceof ScrollView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
