/*
 * Shows the titles of a DataListBean list for an AdapterView, with one TextView per row. The
 * constructor leaves ArrayAdapter's own storage empty, so getCount and getItem are overridden to
 * read the caller's list. getView relies on both overrides and reuses rows through a ViewHolder
 * kept in the tag.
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

public class NormalQuestionItemAdapter extends ArrayAdapter {

    private Context context;
    private int resource;
    private List<DataListBean> itemArrayList ;

    public NormalQuestionItemAdapter(Context context, int resource, List<DataListBean> itemArrayList) {
        // No objects are passed to ArrayAdapter, so its internal list stays empty, and its add,
        // remove and clear methods do not change what is shown.
        super(context, resource);
        this.context=context;
        this.resource=resource;
        this.itemArrayList=itemArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Resolves to the getItem override below, so the item comes from itemArrayList.
        DataListBean item=getItem(position);
        ViewHolder viewHolder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(resource,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.tv_title=convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        String title=item.getTitle();
        // An empty title leaves a reused row's old text in place.
        if (!TextUtils.isEmpty(title)){
            viewHolder.tv_title.setText(title);
        }

        return convertView;
    }

    @Override
    public DataListBean getItem(int position) {
        return itemArrayList.get(position);
    }

    @Override
    public int getCount() {
        // The row count comes from the caller's list, not from ArrayAdapter's empty internal list.
        return itemArrayList.size();
    }

    private class ViewHolder{
        TextView tv_title;
    }

}
