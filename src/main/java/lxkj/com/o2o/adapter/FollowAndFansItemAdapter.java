/*
 * Renders follow and fans rows from a layout the caller picks, each with a round avatar, name,
 * score, description and a follow button. Binding reads one DataListBean per position, loads the
 * icon through Glide and fills each text with its value or an empty string, so recycled rows keep
 * no stale text. A press on the button only hands the position to the Callback given at
 * construction. The adapter sends no request and changes no data, so the caller must update the
 * list and notify it. The context must be an Activity, since binding casts it for image loading.
 */
package lxkj.com.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.GlideUtils;

public class FollowAndFansItemAdapter extends RecyclerView.Adapter<FollowAndFansItemAdapter.ViewHolder> {
	private Context context;
	/**
	 * Inflated for every row, so it must contain every id that ViewHolder looks up.
	 */
	private int layout_item;
	private List<DataListBean> dataList;

	public FollowAndFansItemAdapter(Context context,int layout_item,List<DataListBean> dataList,Callback callback) {
		this.context = context;
		this.layout_item = layout_item;
		this.dataList = dataList;
		this.callback = callback;
	}
	/**
	 * May be null, and then button presses do nothing.
	 */
	private Callback callback;

	public interface Callback {
		void onFollow(int position);

	}

	@Override
	public FollowAndFansItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with a null root drops the root element's XML layout params, so the
		// LayoutManager supplies default ones.
		return new ViewHolder(View.inflate(context,layout_item,null));
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

		final DataListBean dataListBean = dataList.get(position);
		String usericon = dataListBean.getUsericon();
		if (!TextUtils.isEmpty(usericon)) {
			// A value starting with "http" is used as is; any other value, for example "a/b.png",
			// is appended to BASE_URL_IMAGE.
			String iconUrl = usericon.startsWith("http")?usericon: Url.BASE_URL_IMAGE+usericon;//完整地址直接使用，否则拼接图片前缀
			// The context is cast to Activity here, so building the adapter with any other Context
			// fails on the first row that has an icon.
			GlideUtils.getInstance().glideLoad((Activity) context,iconUrl,holder.iv_icon,new RequestOptions().circleCrop().autoClone());
		} else {
			// Clearing the image keeps a recycled holder from showing the previous user's avatar.
			holder.iv_icon.setImageDrawable(null);
		}
		String username = dataListBean.getUsername();
		if (!TextUtils.isEmpty(username)) {
			holder.tv_name.setText(username);
		} else {
			holder.tv_name.setText("");
		}
		String userzhima = dataListBean.getUserzhima();
		if (!TextUtils.isEmpty(userzhima)) {
			holder.tv_zhiMaScore.setText(userzhima);
		} else {
			holder.tv_zhiMaScore.setText("");
		}
		String userdesc = dataListBean.getUserdesc();
		if (!TextUtils.isEmpty(userdesc)) {
			holder.tv_content.setText(userdesc);
		} else {
			holder.tv_content.setText("");
		}
		String isFollow = dataListBean.getIsFollow();//关注状态 0=未关注 1=已关注
		// "1" shows the unfollow text and any other non-empty value shows the follow text. A null
		// or empty value leaves whatever text the recycled button already had.
		if (!TextUtils.isEmpty(isFollow)){
			if ("1".equals(isFollow)) {
				holder.bt_follow.setText("取消关注");
			} else {
				holder.bt_follow.setText("关注");
			}

		}
		//关注，取消关注
		holder.bt_follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (callback != null) {
					// The position is the one captured when this row was bound.
					callback.onFollow(position);
				}
			}
		});

	}

	@Override
	public long getItemId(int position) {
		// This returns the base class value, so rows have no stable ids.
		return super.getItemId(position);
	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	protected class ViewHolder extends RecyclerView.ViewHolder {
		LinearLayout ll_followAndFans;
		ImageView iv_icon;
		TextView tv_name;
		TextView tv_zhiMaScore;
		TextView tv_content;
		Button bt_follow;
		public ViewHolder(View itemView) {
			super(itemView);
			// A missing id yields null here, and the first bind that uses the field then fails.
			ll_followAndFans= (LinearLayout) itemView.findViewById(R.id.ll_followAndFans);
			 iv_icon= (ImageView) itemView.findViewById(R.id.iv_icon);
			 tv_name= (TextView) itemView.findViewById(R.id.tv_name);
			 tv_zhiMaScore= (TextView) itemView.findViewById(R.id.tv_zhiMaScore);
			 tv_content= (TextView) itemView.findViewById(R.id.tv_content);
			bt_follow= (Button) itemView.findViewById(R.id.bt_follow);
		}
	}

}
