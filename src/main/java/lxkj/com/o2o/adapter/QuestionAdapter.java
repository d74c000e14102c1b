/*
 * Keeps which answers are open as a set of positions rather than on the beans, so that state lasts
 * only as long as this adapter. Binding reads the set to show or hide the answer, and a tap flips
 * the set entry and rebinds just that row.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

/**
 * Rows of the common questions (item_help): the question (title); a tap shows or hides its answer
 * (content).
 */
public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    /**
     * Positions of rows whose answer is open. Several rows can be open at once.
     */
    private final Set<Integer> open = new HashSet<>();

    public QuestionAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvContent.setText(list.get(position).content);
        // Visibility is set on every bind, so a recycled view does not keep another row's open
        // answer.
        holder.tvContent.setVisibility(open.contains(position) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the row was closed, so one call toggles it. A closed
                // row is added to the set, and an open row is removed from it.
                if (!open.remove(position)) {
                    open.add(position);
                }
                // Rebinds only this row, which reads the set again and shows or hides the answer.
                notifyItemChanged(position);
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
