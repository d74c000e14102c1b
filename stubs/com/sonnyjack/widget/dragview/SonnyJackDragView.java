// Replaces SonnyJackDragView (com.sonnyjack.widget.dragview): a floating view over an activity. build()
// adds the view to the activity's content FrameLayout at the default left/top with the given size (px);
// a drag moves it inside the content, on release it snaps to the nearer side edge when needNearEdge is
// set, and a tap without a drag still reaches the view's OnClickListener.
package com.sonnyjack.widget.dragview;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SonnyJackDragView implements View.OnTouchListener {
    private final Builder builder;
    private float downX;
    private float downY;
    private int startLeft;
    private int startTop;
    private boolean dragging;

    private SonnyJackDragView(Builder builder) {
        this.builder = builder;
    }

    public View getDragView() {
        return builder.view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        ViewGroup parent = (ViewGroup) v.getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = lp.leftMargin;
                startTop = lp.topMargin;
                dragging = false;
                v.setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    return true;
                }
                dragging = true;
                v.setPressed(false);
                lp.leftMargin = clamp(startLeft + Math.round(dx), parent.getWidth() - v.getWidth());
                lp.topMargin = clamp(startTop + Math.round(dy), parent.getHeight() - v.getHeight());
                v.setLayoutParams(lp);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (!dragging) {
                    v.performClick();
                } else if (builder.needNearEdge) {
                    int maxLeft = parent.getWidth() - v.getWidth();
                    lp.leftMargin = lp.leftMargin + v.getWidth() / 2 < parent.getWidth() / 2 ? 0 : Math.max(0, maxLeft);
                    v.setLayoutParams(lp);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                return true;
            default:
                return false;
        }
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    public static class Builder {
        private Activity activity;
        private int defaultLeft;
        private int defaultTop;
        private boolean needNearEdge;
        private int size = ViewGroup.LayoutParams.WRAP_CONTENT;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setDefaultLeft(int left) {
            this.defaultLeft = left;
            return this;
        }

        public Builder setDefaultTop(int top) {
            this.defaultTop = top;
            return this;
        }

        public Builder setNeedNearEdge(boolean needNearEdge) {
            this.needNearEdge = needNearEdge;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            SonnyJackDragView dragView = new SonnyJackDragView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.leftMargin = defaultLeft;
            lp.topMargin = defaultTop;
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(view, lp);
            view.setOnTouchListener(dragView);
            return dragView;
        }
    }
}
