// Replaces XPopup's FullScreenPopupView (com.lxj.xpopup.impl): a FrameLayout that inflates
// getImplLayoutId() into itself, calls onCreate() once, and is shown over its activity's content by
// show() and taken off again by dismiss(). A popup width/height of 0 fills the screen.
package com.lxj.xpopup.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Unlike an XPopup popup, no animation runs, since getPopupAnimator is never called, and the back
 * key does not close it. The view stays over the activity's content until dismiss() is called, and
 * show() adds nothing when the context wraps no Activity.
 */
public abstract class FullScreenPopupView extends FrameLayout {
    private boolean created;

    public FullScreenPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** 0: no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** 0: no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** 0: as wide as the screen. */
    protected int getPopupWidth() {
        return 0;
    }

    /** 0: as high as the screen. */
    protected int getPopupHeight() {
        return 0;
    }

    public FullScreenPopupView show() {
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            content.setLayoutParams(new LayoutParams(size(getPopupWidth(), getMaxWidth()), size(getPopupHeight(), getMaxHeight())));
            addView(content);
            created = true;
            onCreate();
        }
        Activity activity = activity(getContext());
        if (getParent() == null && activity != null) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private static int size(int wanted, int max) {
        if (wanted <= 0) {
            return max > 0 ? max : LayoutParams.MATCH_PARENT;
        }
        return max > 0 ? Math.min(wanted, max) : wanted;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
