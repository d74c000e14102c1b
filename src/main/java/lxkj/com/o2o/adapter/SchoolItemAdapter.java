/*
 * Feeds the names of a DataListBean list into an AdapterView, one tv_name row each, inflated from
 * the layout id passed in. Rows are recycled through a ViewHolder kept in the view's tag. getCount
 * and getItem read the caller's list directly instead of ArrayAdapter's own storage, which the
 * constructor leaves empty.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class SchoolItemAdapter extends ArrayAdapter<DataListBean> {
    private Context context;
    private int resource;
    private List<DataListBean> itemArrayList;

    public SchoolItemAdapter(@NonNull Context context, int resource, @NonNull List<DataListBean> itemArrayList) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
        this.itemArrayList = itemArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        DataListBean itembean = getItem(position);
        // A fresh row is inflated and its TextView is cached in the tag. A recycled row reuses the
        // cached holder and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = itembean.getName();
        // A null or empty name blanks tv_name, so a reused row keeps no earlier name.
        if (!TextUtils.isEmpty(name)) {
            holder.tv_name.setText(name);
        } else {
            holder.tv_name.setText("");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // getCount and getItem must be overridden as a pair. super was built without the list, so
        // its own count would be zero and its getItem would find nothing.
        return itemArrayList.size();
    }

    @Nullable
    @Override
    public DataListBean getItem(int position) {
        return itemArrayList.get(position);
    }

    private class ViewHolder {
        TextView tv_name;

    }
}
