/*
 * Shows a list of DataListBean records as rows with an avatar, a nickname, a grade badge, a time
 * and an optional service line, and reports row taps. onCreateViewHolder inflates item_person_yq,
 * and ViewHolder fills its view fields through ButterKnife. onBindViewHolder copies one record
 * into those views and tags llItem with the row index. The shared mOnClickListener reads that tag
 * back into position and passes it to the OnItemClickListener registered through
 * setOnItemClickListener.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

public class YqPersonAdapter extends RecyclerView.Adapter<YqPersonAdapter.ViewHolder> {
    /**
     * The constructor stores this reference rather than a copy, so getItemCount and every bind
     * follow whatever the caller later puts in the list.
     */
    private List<DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * The index of the most recently tapped row, written by mOnClickListener. It stays -1 until
     * the first tap.
     */
    int position = -1;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public YqPersonAdapter(Context context, List<DataListBean> list) {
        this.context = context;

        this.list = list;

    }

    /**
     * A single listener is shared by all rows, so it finds the tapped row from the view's tag
     * instead of a captured variable. For example, a tap on the row bound at index 3 reads tag 3,
     * sets position to 3 and calls OnItemClick(3).
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast expects an Integer tag, which onBindViewHolder sets on every view that
            // receives this listener.
            position = (Integer) v.getTag();

            switch (v.getId()) {

                case R.id.llItem:
                    // With no listener registered, a tap still updates position but has no other
                    // effect.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;

            }

        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_yq, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is set again on every bind because a recycled holder still carries the index of
        // the row it showed before.
        holder.llItem.setTag(position);
        holder.llItem.setOnClickListener(mOnClickListener);

        PicassoUtil.setImag(context, list.get(position).userIcon, holder.ivUserIcon);
        holder.tvNickName.setText(list.get(position).nickName);

        // The grade strings "1" through "10" each pick one of ten badge images. Any other grade
        // value leaves ivXy as it was.
        switch (list.get(position).grade) {
            case "1":
                PicassoUtil.setImag(context, R.mipmap.xy1, holder.ivXy);
                break;
            case "2":
                PicassoUtil.setImag(context, R.mipmap.xy2, holder.ivXy);
                break;
            case "3":
                PicassoUtil.setImag(context, R.mipmap.xy3, holder.ivXy);
                break;
            case "4":
                PicassoUtil.setImag(context, R.mipmap.xy4, holder.ivXy);
                break;
            case "5":
                PicassoUtil.setImag(context, R.mipmap.xy5, holder.ivXy);
                break;
            case "6":
                PicassoUtil.setImag(context, R.mipmap.xy6, holder.ivXy);
                break;
            case "7":
                PicassoUtil.setImag(context, R.mipmap.xy7, holder.ivXy);
                break;
            case "8":
                PicassoUtil.setImag(context, R.mipmap.xy8, holder.ivXy);
                break;
            case "9":
                PicassoUtil.setImag(context, R.mipmap.xy9, holder.ivXy);
                break;
            case "10":
                PicassoUtil.setImag(context, R.mipmap.xy10, holder.ivXy);
                break;
        }

        holder.tvAdtime.setText(list.get(position).adtime);

        // A null authService clears the text, so a recycled row does not keep the previous
        // record's service line.
        if (list.get(position).authService != null) {
            holder.tvAuthService.setText("已认证：" + list.get(position).authService);
        } else {
            holder.tvAuthService.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are assigned by ButterKnife.bind in the constructor, so they can be used only
     * after construction.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        ImageView ivUserIcon;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.ivXy)
        ImageView ivXy;
        @BindView(R.id.tvAdtime)
        TextView tvAdtime;
        @BindView(R.id.tvAuthService)
        TextView tvAuthService;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the index in list of the tapped row.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
