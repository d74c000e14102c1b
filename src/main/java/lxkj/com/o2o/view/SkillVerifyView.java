/*
 * A full-screen popup whose layout id is chosen by the caller and filled once in onCreate with a
 * name, a review-state label and an image. Because the layout varies, each child view is looked up
 * by id and skipped when absent, and each value is skipped when empty, so one class serves layouts
 * that show only some of these fields.
 */
package lxkj.com.o2o.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.impl.FullScreenPopupView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.PicassoUtil;

public class SkillVerifyView extends FullScreenPopupView {
    private String name;
    private String image;
    private String state;
    private int layout;


    public SkillVerifyView(@NonNull Context context, String name, String image, String state, int layout) {
        super(context);
        this.name = name;
        this.image = image;
        this.state = state;
        this.layout = layout;
    }

    @Override
    protected int getImplLayoutId() {
        return layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_name = findViewById(R.id.tv_name);
        if (tv_name != null && !TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        }
        TextView tv_state = findViewById(R.id.tv_state);
        if (tv_state != null && !TextUtils.isEmpty(state)) {
            // State codes map to labels: "0" is pending review, "1" approved and "2" rejected; any
            // other code leaves the layout's own text in place.
            switch (state) {
                case "0":
                    tv_state.setText("待审核");
                    break;
                case "1":
                    tv_state.setText("审核通过");
                    break;
                case "2":
                    tv_state.setText("审核拒绝");
                    break;
            }
        }
        ImageView iv_verify = findViewById(R.id.iv_verify);
        if (iv_verify != null && !TextUtils.isEmpty(image)) {
            // A value already starting with "http" is kept as is, while a relative path such as
            // "a/b.jpg" becomes Url.BASE_URL_IMAGE followed by "a/b.jpg".
            String url = image.startsWith("http") ? image : Url.BASE_URL_IMAGE + image;
            PicassoUtil.setImag(getContext(), url, iv_verify);
        }

    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getPopupHeight() {
        // Height and width both return 0 instead of the superclass values, while the max sizes and
        // the animator defer to the superclass.
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }


}
