/*
 * Binds help entries as title-and-text rows and turns a row into a link only when its entry has a
 * page address. The tap reuses the row's title as the page heading.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.utils.StringUtil;

/**
 * Rows of the service help entries (item_help): title and text; an entry with a contentUrl opens
 * that page on a tap.
 */
public class HelpAdpter extends RecyclerView.Adapter<HelpAdpter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public HelpAdpter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bean is final so that the click handler built on this bind reads this row's
        // contentUrl and title.
        final DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvContent.setText(bean.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a contentUrl still get a listener, but it returns at once, so only
                // linked rows react to a tap.
                if (StringUtil.isEmpty(bean.contentUrl)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // These "url" and "title" keys must match what WebFra reads from its arguments.
                bundle.putString("url", bean.contentUrl);
                bundle.putString("title", bean.title);
                // The caller's Context starts the fragment, so this adapter needs a context that
                // ActivitySwitcher can launch from.
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvContent = (TextView) view.findViewById(R.id.tvContent);
        }
    }
}
