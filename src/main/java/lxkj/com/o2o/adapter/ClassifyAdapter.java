/*
 * Fills a category grid from the caller's DataListBean list, loading each row's image into the
 * icon and setting its name underneath. The adapter keeps a reference to the caller's list rather
 * than a copy, so it shows later changes once it is notified. Item ids are the positions
 * themselves.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

/**
 * A category grid cell: the category's icon (image) above its name.
 */
public class ClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;

    public ClassifyAdapter(Context context, List<DataListBean> list) {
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
        if (convertView == null) {
            // A view is inflated only when none is offered for reuse. The parent supplies the
            // layout params, and attachToRoot is false because the grid attaches the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify, parent, false);
        }
        ImageView ivIcon = convertView.findViewById(R.id.ivIcon);
        // A reused cell still holds the previous row's picture, so it is cleared before
        // PicassoUtil sets this row's image.
        ivIcon.setImageDrawable(null);
        PicassoUtil.setImag(context, list.get(i).image, ivIcon);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(i).name);
        return convertView;
    }
}
