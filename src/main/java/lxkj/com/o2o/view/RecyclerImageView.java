/*
 * An AppCompatImageView that drops its drawable whenever it is detached from a window, so a
 * detached view no longer holds its image.
 */
package lxkj.com.o2o.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RecyclerImageView extends AppCompatImageView{
    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The image is not restored on reattach; whatever reuses the view must set it again.
        this.setImageDrawable(null);
    }
}
