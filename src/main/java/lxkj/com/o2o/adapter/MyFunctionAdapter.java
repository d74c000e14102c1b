/*
 * Shows a fixed array of MyFunctionItem entries as cells, each with an icon and a title, for an
 * AdapterView. The array is also passed to ArrayAdapter, but getCount and getItem read the stored
 * array directly. getView fills a ViewHolder that is kept in each row's tag and reused when the
 * AdapterView hands back a recycled row.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.MyFunctionItem;
import lxkj.com.o2o.utils.PicassoUtil;

public class MyFunctionAdapter extends ArrayAdapter {

    private Context context;
    private int layout_item;
    private MyFunctionItem[] myFunctionItems;
    public MyFunctionAdapter(Context context, int layout_item, MyFunctionItem[] myFunctionItems){
        super(context,layout_item,myFunctionItems);
        this.context=context;
        this.layout_item=layout_item;
        this.myFunctionItems=myFunctionItems;
    }

    @Override
    public int getCount() {
        return myFunctionItems.length;
    }

    @Override
    public MyFunctionItem getItem(int position) {
        return myFunctionItems[position];
    }

    @Override
    public long getItemId(int position) {
        // ArrayAdapter returns the position itself as the id.
        return super.getItemId(position);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyFunctionItem item=getItem(position);
        ViewHolder viewHolder;
        if (convertView==null){
            // Passing parent with false applies the parent's layout params from XML without
            // attaching the view, because the AdapterView adds the row itself.
            convertView= LayoutInflater.from(context).inflate(layout_item,parent,false);
            viewHolder=new ViewHolder();
            viewHolder.iv_image=convertView.findViewById(R.id.iv_image);
            viewHolder.tv_title=convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }

        int image=item.getImage();
        // Resource id 0 is never valid, so it is treated as no image, and a recycled cell then
        // keeps its previous image. Loading is handed to PicassoUtil with the adapter's context
        // and the cell's view.
        if (image!=0){
            PicassoUtil.setImag(getContext(),image,viewHolder.iv_image);
        }

        String title=item.getTitle();
        // An empty title leaves a reused cell showing its old text.
        if (!TextUtils.isEmpty(title)){
            viewHolder.tv_title.setText(title);
        }
        return convertView;
    }

    private class ViewHolder{
        ImageView iv_image;
        TextView tv_title;
    }

}
