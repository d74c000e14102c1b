// Stand-in for the NineGridView library: a ViewGroup that lays out up to nine ImageViews in a
// grid (one picture large, four in 2 x 2, otherwise three columns). Pictures are drawn through
// the app-wide ImageLoader set with setImageLoader; a tap goes to the adapter.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Unlike the library, the view reads none of its XML attributes. The gap is fixed at 4dp, the
 * single-picture size comes only from the width, and the limit is always nine.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;

    /** Loads a picture address into an ImageView; the app supplies one for the whole process. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static ImageLoader imageLoader;

    private final int gap;
    private NineGridViewAdapter adapter;
    private int columns = 3;
    private int cellSize;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        final List<ImageInfo> images = adapter.getImageInfo();
        // Pictures past the ninth get no cell and are simply left out, where the library marks the
        // last cell with the number of pictures not shown.
        int count = Math.min(images.size(), MAX_COUNT);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(0xFFEEEEEE);
            addView(iv);
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) getChildAt(i);
            final int index = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NineGridView.this.adapter.onImageItemClick(getContext(), NineGridView.this, index, images);
                }
            });
            iv.setImageDrawable(null);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), iv, images.get(i).getThumbnailUrl());
            }
        }
        columns = count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int third = (inner - 2 * gap) / 3;
        // A single picture gets two thirds of the width; otherwise every cell is a third.
        cellSize = count == 1 ? 2 * third + gap : third;
        int rows = (count + columns - 1) / columns;
        int height = count == 0 ? 0 : rows * cellSize + (rows - 1) * gap;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * (cellSize + gap);
            int top = getPaddingTop() + (i / columns) * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
