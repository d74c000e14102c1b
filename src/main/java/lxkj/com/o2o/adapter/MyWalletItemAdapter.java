/*
 * Lists wallet records from DataListBean entries in a RecyclerView. Each row shows a title, an
 * amount, a time, a transaction label and a + or - sign, and a tap on the row goes to Callback
 * with its position. Rows are inflated from the constructor's layout resource and their views are
 * cached in ViewHolder. onBindViewHolder copies only non-empty fields, so empty ones keep what the
 * recycled row last showed. The amount is shown as the raw string, and its direction is carried by
 * the separate sign view.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class MyWalletItemAdapter extends RecyclerView.Adapter<MyWalletItemAdapter.ViewHolder> {

    private Context context;
    private int layout_item;
    private List<DataListBean> dataList;
    private Callback callback;
    /**
     * callback may be null; taps are then ignored.
     */
    public MyWalletItemAdapter(Context context, int layout_item, List<DataListBean> dataList,Callback callback){
        this.context=context;
        this.layout_item=layout_item;
        this.dataList=dataList;
        this.callback=callback;
    }

    @Override
    public MyWalletItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so RecyclerView gives the row default LayoutParams when it is
        // added.
        View view=View.inflate(context,layout_item,null);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull MyWalletItemAdapter.ViewHolder holder, int position) {

        DataListBean bean=dataList.get(position);
        String title=bean.getTitle();
        if (!TextUtils.isEmpty(title)){
            holder.tv_title.setText(title);
        }

        // Shown exactly as received, without a sign or formatting; tv_sign supplies the direction.
        String money=bean.getMoney();
        if (!TextUtils.isEmpty(money)){
            holder.tv_money.setText(money);
        }

        String time=bean.getTime();
        if (!TextUtils.isEmpty(time)){
            holder.tv_time.setText(time);
        }

        // Each htype from 1 to 14 sets both the label and the sign. Codes 1, 3, 6, 8 and 10 get
        // "-" and the rest get "+"; for example, htype "4" gives "+". An empty or unmatched code
        // leaves both views as the reused row had them.
        String htype=bean.getHtype();
        if (!TextUtils.isEmpty(htype)){
            // A non-numeric htype makes Integer.parseInt throw NumberFormatException, which is not
            // caught here.
            switch (Integer.parseInt(htype)){
                case 1:
                    holder.tv_type.setText("申请提现");
                    holder.tv_sign.setText("-");
                    break;
                case 2:
                    holder.tv_type.setText("提现失败返回");
                    holder.tv_sign.setText("+");
                    break;
                case 3:
                    holder.tv_type.setText("购买/续费会员");
                    holder.tv_sign.setText("-");
                    break;
                case 4:
                    holder.tv_type.setText("一级返利");
                    holder.tv_sign.setText("+");
                    break;
                case 5:
                    holder.tv_type.setText("二级返利");
                    holder.tv_sign.setText("+");
                    break;
                case 6:
                    holder.tv_type.setText("任务支出");
                    holder.tv_sign.setText("-");
                    break;
                case 7:
                    holder.tv_type.setText("任务收入");
                    holder.tv_sign.setText("+");
                    break;
                case 8:
                    holder.tv_type.setText("技能支出");
                    holder.tv_sign.setText("-");
                    break;
                case 9:
                    holder.tv_type.setText("技能收入");
                    holder.tv_sign.setText("+");
                    break;
                case 10:
                    holder.tv_type.setText("进阶支出");
                    holder.tv_sign.setText("-");
                    break;
                case 11:
                    holder.tv_type.setText("进阶收入");
                    holder.tv_sign.setText("+");
                    break;
                case 12:
                    holder.tv_type.setText("任务审核返还");
                    holder.tv_sign.setText("+");
                    break;
                case 13:
                    holder.tv_type.setText("技能审核返还");
                    holder.tv_sign.setText("+");
                    break;
                case 14:
                    holder.tv_type.setText("进阶审核返还");
                    holder.tv_sign.setText("+");
                    break;
            }
        }
        


        // Each bind replaces the row's listener, which reports the position passed to this bind.
        holder.ll_myWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=callback){
                    callback.onMore(position);
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView.Adapter, which returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list on each call, so changes show after the adapter is notified.
        return dataList.size();
    }

    public interface Callback {
        public void onMore(int position);
    }


    /**
     * Looks up all six row views once, when the row is created. The ids must exist in the layout,
     * or the matching field is null.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_myWallet;
        TextView tv_title;
        TextView tv_sign;
        TextView tv_money;
        TextView tv_time;
        TextView tv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_myWallet = (LinearLayout) itemView.findViewById(R.id.ll_myWallet);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
