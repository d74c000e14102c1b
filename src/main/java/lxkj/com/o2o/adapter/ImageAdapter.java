/*
 * Backs a list of ad pictures with one full-width image per row. getItem returns the row's bean
 * and item ids are the positions.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

/**
 * Ad rows: one full-width image (the bean's image) per row.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;

    public ImageAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Inflated only when the list has no view to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        // The view is cleared before loading so a reused row does not keep the previous ad's
        // picture.
        ivImage.setImageDrawable(null);
        PicassoUtil.setImag(context, list.get(i).image, ivImage);
        return convertView;
    }
}
