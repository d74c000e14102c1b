/*
 * Adapts a list of DataListBean to a ListView-style widget, showing each record's name in a single
 * TextView. It extends ArrayAdapter but overrides getItem and getCount to read its own list. The
 * items that ArrayAdapter keeps internally, none as constructed, are therefore not used by these
 * methods.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class TypeItemAdapter extends ArrayAdapter {

    private Context context;
    private int resource;
    private List<DataListBean> itemArrayList;

    public TypeItemAdapter(Context context, int resource, List<DataListBean> itemArrayList) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.itemArrayList = itemArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataListBean dataListBean = getItem(position);
        ViewHolder holder;
        // A new row is inflated only when no view is offered for reuse; the holder stored as the
        // tag saves the findViewById call on recycled rows.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = dataListBean.getName();
        if (!TextUtils.isEmpty(name)){
            holder.tv_name.setText(name);
        }
        return convertView;
    }

    @Override
    public DataListBean getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return itemArrayList.get(position);
    }

    @Override
    public int getCount() {
        return itemArrayList.size();
    }

    private class ViewHolder {
        TextView tv_name;
    }
}
