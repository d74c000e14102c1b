/*
 * Renders task records as rows of item_task and hands row taps to an optional listener.
 * onBindViewHolder copies each task's fields into the holder's views, turns the condition and
 * verification codes into labels, and loads the poster's icon through PicassoUtil.
 * ButterKnife.bind fills the holder's views through the matching binding class, so every @BindView
 * id must exist in item_task. The listener can be set at any time because a row reads it only when
 * tapped, so rows bound before setOnItemClickListener still report taps.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.DisplayUtil;
import lxkj.com.o2o.utils.PicassoUtil;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    //定义接口
    public interface OnItemClickListener {
        /**
         * Called with the tapped row's index in the list passed to the constructor.
         */
        void OnItemClick(int position);
    }

    //声明接口变量
    private OnItemClickListener onItemClickListener;

    //对外公布设置接口变量的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TaskListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TaskListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent without attaching lets the root's layout params from XML
        // apply; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskListAdapter.ViewHolder viewHolder, int i) {

        // The final copy lets the anonymous listener capture the position; a tap reports the index
        // from the latest bind of this row.
        final int position = i;

        viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        // classname and budgets are read as fields and set as they are; TextView shows a null
        // value as empty text.
        viewHolder.tvClassname.setText(list.get(i).classname);
        viewHolder.tvTitle.setText(list.get(i).getTitle());
        viewHolder.tvBudgets.setText(list.get(i).budgets);
        viewHolder.tvDays.setText("任务周期：" + list.get(i).getDays());

        // The null check is required because a switch on a null String throws
        // NullPointerException. Codes are "0" men only, "1" women only, "2" either. Any other
        // value leaves the text blank.
        viewHolder.tvConditions.setText("");
        if (list.get(i).conditions != null) {
            switch (list.get(i).conditions) {
                case "0":
                    viewHolder.tvConditions.setText("只限男");
                    break;
                case "1":
                    viewHolder.tvConditions.setText("只限女");
                    break;
                case "2":
                    viewHolder.tvConditions.setText("男女不限");
                    break;
            }
        }

        viewHolder.tvCount3.setText("剩余：" + list.get(i).count3);

        // The icon is requested at 50 by 50 dp, passed through DisplayUtil.dip2px to get the pixel
        // size.
        PicassoUtil.setImag(context, list.get(i).getUsericon(), viewHolder.ivUserIcon, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 50));

        viewHolder.tvUserName.setText(list.get(i).getUsername());

        // Null is checked for the same switch reason. Codes are "0" unverified, "1" personal, "2"
        // enterprise; any other value leaves the label blank.
        viewHolder.tvUserAuth.setText("");
        if (list.get(i).userauth != null) {
            switch (list.get(i).userauth) {
                case "0":
                    viewHolder.tvUserAuth.setText("未认证");
                    break;
                case "1":
                    viewHolder.tvUserAuth.setText("个人认证");
                    break;
                case "2":
                    viewHolder.tvUserAuth.setText("企业认证");
                    break;
            }
        }

        viewHolder.tvLookNum.setText(list.get(i).looknum + "人浏览");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields stay package-visible and non-final because the binding class assigns them
     * directly and unbind sets them back to null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvClassname)
        TextView tvClassname;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBudgets)
        TextView tvBudgets;
        @BindView(R.id.tvDays)
        TextView tvDays;
        @BindView(R.id.tvConditions)
        TextView tvConditions;
        @BindView(R.id.tvCount3)
        TextView tvCount3;
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvUserAuth)
        TextView tvUserAuth;
        @BindView(R.id.tvUserZhiMa)
        TextView tvUserZhiMa;
        @BindView(R.id.tvLookNum)
        TextView tvLookNum;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up all twelve annotated views at once; an id absent from item_task throws
            // here, when the row is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
