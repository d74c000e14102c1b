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
 * Album preview grid of a user's home page (item_xc): at most MAX cells of the photos' image. When
 * there are more photos than cells, the last cell carries "更多" (the caller opens the album on it).
 */
public class XcAdapter extends BaseAdapter {
    private static final int MAX = 8;
    private Context context;
    private List<DataListBean> list;

    public XcAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return Math.min(list.size(), MAX);
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_xc, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        TextView tvMore = convertView.findViewById(R.id.tv_more);
        ivImage.setImageDrawable(null);
        PicassoUtil.setImag(context, list.get(position).getImage(), ivImage);
        tvMore.setVisibility(position == MAX - 1 && list.size() > MAX ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
