// Stand-in for the ymex Banner library: a swipeable row of pages (a support ViewPager).
// createView(...) and bindView(...) set how a page is made and filled; execute(list) then shows
// one page per item. Without a fixed height it takes the height of its tallest page.
package cn.ymex.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;

public class Banner extends ViewPager {
    private CreateViewCallBack createViewCallBack;
    private BindViewCallBack bindViewCallBack;
    private List<View> pages = new ArrayList<>();

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner createView(CreateViewCallBack callBack) {
        createViewCallBack = callBack;
        return this;
    }

    public Banner bindView(BindViewCallBack callBack) {
        bindViewCallBack = callBack;
        return this;
    }

    /** Makes and fills one page per item, then shows the first page. */
    @SuppressWarnings("unchecked")
    public <T> Banner execute(List<T> data) {
        final List<View> pages = new ArrayList<>();
        this.pages = pages;
        int count = data == null || createViewCallBack == null ? 0 : data.size();
        for (int i = 0; i < count; i++) {
            View page = createViewCallBack.createView(getContext(), this, 0);
            if (bindViewCallBack != null) {
                bindViewCallBack.bindView(page, data.get(i), i);
            }
            pages.add(page);
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? MeasureSpec.getSize(heightMeasureSpec) : 1 << 20;
            int childHeightSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
            // The pages are measured from the list, as the pager adds them only while it measures.
            int height = 0;
            for (View page : pages) {
                page.measure(childWidthSpec, childHeightSpec);
                height = Math.max(height, page.getMeasuredHeight());
            }
            height += getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
