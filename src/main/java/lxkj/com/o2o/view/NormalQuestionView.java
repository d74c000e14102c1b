/*
 * Full-screen XPopup popup that shows a title and a message in a layout the caller chooses, with a
 * confirm button that closes it. The layout id from the constructor is what getImplLayoutId
 * returns. onCreate then fills whichever of the expected views that layout actually contains.
 */
package lxkj.com.o2o.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.impl.FullScreenPopupView;

import lxkj.com.o2o.R;

public class NormalQuestionView extends FullScreenPopupView {
    private String title;
    private String content;
    private int layout;

    public NormalQuestionView(@NonNull Context context, String title, String content, int layout) {
        super(context);
        this.title = title;
        this.content = content;
        this.layout = layout;
    }


    @Override
    protected int getImplLayoutId() {
        return layout;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_title);
        // The null checks let layouts that lack one of these ids still work; an empty title or
        // content keeps whatever text the layout already has.
        if (tv_title != null && !TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        TextView tv_content = findViewById(R.id.tv_content);
        if (tv_content != null && !TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        // Without a tv_confirm view the popup has no built-in close button.
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalQuestionView.this.dismiss();
                }
            });
        }

    }

    /**
     * These three overrides only defer to the base class, so sizes and animation behave as in
     * FullScreenPopupView.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


}
