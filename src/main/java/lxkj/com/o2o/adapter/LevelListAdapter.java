/*
 * Maps each level's grade string to one of ten badge drawables and labels its required score. A
 * bad grade blanks the badge rather than failing the bind.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

/**
 * Rows of the credit levels (item_level): the badge of grade "1".."10" and the score it needs.
 * A null list shows no rows.
 */
public class LevelListAdapter extends RecyclerView.Adapter<LevelListAdapter.ViewHolder> {
    /**
     * Indexed by grade minus one, so grade "1" uses BADGES[0] (xy1) and grade "10" uses BADGES[9]
     * (xy10).
     */
    private static final int[] BADGES = {R.mipmap.xy1, R.mipmap.xy2, R.mipmap.xy3, R.mipmap.xy4, R.mipmap.xy5,
            R.mipmap.xy6, R.mipmap.xy7, R.mipmap.xy8, R.mipmap.xy9, R.mipmap.xy10};

    private Context context;
    private List<DataListBean> list;

    public LevelListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_level, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        try {
            // For grade "3", parseInt gives 3 and the badge is BADGES[2]. A null or non-numeric
            // grade throws NumberFormatException, and "0" or "11" throws
            // ArrayIndexOutOfBoundsException. Both are RuntimeExceptions and are handled below.
            PicassoUtil.setImag(context, BADGES[Integer.parseInt(bean.grade) - 1], holder.ivXy);
        } catch (RuntimeException e) {
            // A grade outside "1".."10" shows no badge.
            holder.ivXy.setImageDrawable(null);
        }
        // For example, score "600" shows as "600信用分".
        holder.tvScore.setText(bean.score + "信用分");
    }

    @Override
    public int getItemCount() {
        // Only this method guards against a null list. With a count of 0, onBindViewHolder is
        // never called, so list.get is not reached.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivXy;
        TextView tvScore;

        ViewHolder(View view) {
            super(view);
            ivXy = (ImageView) view.findViewById(R.id.ivXy);
            tvScore = (TextView) view.findViewById(R.id.tvScore);
        }
    }
}
