/*
 * Shows a list of users with avatar, nickname, sex icon, age, signature and a follow toggle, one
 * row per DataListBean in a list that the caller shares with the adapter. Binding fills a row and
 * wires two clicks: the row passes its position to an optional listener, and the follow text posts
 * a guanZhuOrCancel request. On success that request flips the item's isAttention between "0" and
 * "1" in the same list and redraws every row, so the label follows the new value. Because only the
 * list reference is stored, a caller that edits the list must notify the adapter.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.SharePrefUtil;

import okhttp3.Response;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {

	private Context context;
	private List<DataListBean> list;
	private OnItemClickListener onItemClickListener;

	public FansAdapter(Context context, List<DataListBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with attachToRoot false keeps the row's XML layout params and leaves
		// attaching the row to the RecyclerView.
		View view = LayoutInflater.from(context).inflate(R.layout.item_member_user, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// The null check runs at click time, so a listener set after binding still receives
		// clicks; the position is the one from this bind.
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClick(position);
				}
			}
		});

		//加载图片
		PicassoUtil.setImag(context, list.get(position).userIcon, holder.ivUserIcon);

		holder.tvNickName.setText(list.get(position).nickName);

		holder.tvSignature.setText(list.get(position).signature);

		holder.tvAge.setText(list.get(position).age);

		// Sex codes are 0 male, 1 female and 2 other, which hides the icon. Any other value leaves
		// the icon image as it was.
		holder.ivSex.setVisibility(View.VISIBLE);
		// ivSex is made visible first because a recycled holder may still be hidden from an
		// earlier row with code "2". A null code skips the switch and keeps whatever image the
		// holder showed last.
		if (list.get(position).sex != null) {
			//性别（男=0，女=1，其他=2）
			switch (list.get(position).sex) {
				case "0":
					PicassoUtil.setImag(context, R.mipmap.ic_nan, holder.ivSex);
					break;
				case "1":
					PicassoUtil.setImag(context, R.mipmap.ic_nv, holder.ivSex);
					break;
				case "2":
					holder.ivSex.setVisibility(View.INVISIBLE);
					break;
			}
		}

		//是否已关注
		if (list.get(position).isAttention.equals("0")) {
			// Only "0" shows the follow prompt; every other value, including the "1" written after
			// a successful toggle, shows the followed label.
			holder.tvAttent.setText("+ 关注");
		} else {
			holder.tvAttent.setText("已关注");
		}

		//关注点击事件
		holder.tvAttent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				guanZhuOrCancel(position);
			}
		});
	}

	//关注或取消关注
	private void guanZhuOrCancel(final int position) {
		// One command both follows and unfollows, so the server decides the action and the adapter
		// only mirrors it locally. The uid comes from shared preferences, or an empty string if
		// none is stored, and friendId is the row's id.
		Map<String, Object> params = new HashMap<>();
		params.put("cmd", "guanZhuOrCancel");
		params.put("uid", SharePrefUtil.getString(context, "uid", ""));
		params.put("friendId", list.get(position).id);
		OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(context) {
			@Override
			public void onSuccess(Response response, ResultBean resultBean) {

				//更改关注状态
				if (list.get(position).isAttention.equals("1")) {
					// Example: a row bound with "0" shows "+ 关注". After success it holds "1", and
					// notifyDataSetChanged rebinds it as "已关注"; a row with any value other than
					// "1" also becomes "1".
					list.get(position).isAttention = "0";
				} else {
					list.get(position).isAttention = "1";
				}
				notifyDataSetChanged();
			}


			// On failure the flag and the label stay as they were.
			@Override
			public void onError(Response response, int errorCode, Exception e) {
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}


	/**
	 * The fields are filled by FansAdapter$ViewHolder_ViewBinding when the constructor calls
	 * ButterKnife.bind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ivUserIcon)
		ImageView ivUserIcon;
		@BindView(R.id.tvNickName)
		TextView tvNickName;
		@BindView(R.id.ivSex)
		ImageView ivSex;
		@BindView(R.id.tvAge)
		TextView tvAge;
		@BindView(R.id.tvSignature)
		TextView tvSignature;
		@BindView(R.id.tvAttent)
		TextView tvAttent;
		@BindView(R.id.llItem)
		LinearLayout llItem;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Receives the index the row had when it was last bound.
	 */
	public interface OnItemClickListener {
		void OnItemClick(int position);
	}
}
