/*
 * Lists service points from a DataListBean list that the caller shares with the adapter, showing
 * the logo, point name, name, wx value and address. Each bind attaches three click handlers. The
 * phone text and the row pass the position to optional listeners set by the caller, while the logo
 * opens UserHomeFra for the item's uid through ActivitySwitcher. The adapter never edits the list,
 * so the caller owns it and must notify after changing it.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.PicassoUtil;

public class FwdAdapter extends RecyclerView.Adapter<FwdAdapter.ViewHolder> {

	private Context context;
	private List<DataListBean> list;
	private OnItemClickListener onItemClickListener;
	/**
	 * Optional; the adapter does no dialing itself, and a tap on the phone text with no listener
	 * does nothing.
	 */
	private OnTellClickListener onTellClickListener;

	public FwdAdapter(Context context, List<DataListBean> list) {
		this.context = context;
		this.list = list;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnTellClickListener(OnTellClickListener onTellClickListener) {
		this.onTellClickListener = onTellClickListener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row is inflated against the parent without attaching it, so item_fwd's layout params
		// apply.
		View view = LayoutInflater.from(context).inflate(R.layout.item_fwd, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		//加载图片
		PicassoUtil.setImag(context, list.get(position).logoImage, holder.ivLogoImage);

		holder.tvAddress.setText(list.get(position).address);

		holder.tvName.setText(list.get(position).name);

		holder.tvServicePointName.setText(list.get(position).servicePointName);

		holder.tvWx.setText(list.get(position).wx);

		//电话咨询点击事件
		holder.tvTell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onTellClickListener != null) {
					onTellClickListener.OnTellClick(position);
				}
			}
		});

		//点击跳转事件
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null) {
					onItemClickListener.OnItemClick(position);
				}
			}
		});

		//头像点击事件
		holder.ivLogoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The item is read from the list at click time using the bind-time position; a
				// null uid ends the tap without navigation.
				if (list.get(position).uid == null) {
					return;
				}

				Bundle bundle = new Bundle();
				// The profile screen receives the uid under the "uid" key of the Bundle.
				bundle.putString("uid", list.get(position).uid);
				ActivitySwitcher.startFragment(context, UserHomeFra.class, bundle);
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}


	/**
	 * The fields are injected by FwdAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ivLogoImage)
		RoundedImageView ivLogoImage;
		@BindView(R.id.tvServicePointName)
		TextView tvServicePointName;
		@BindView(R.id.tvTell)
		TextView tvTell;
		@BindView(R.id.tvXzt)
		TextView tvXzt;
		@BindView(R.id.tvName)
		TextView tvName;
		@BindView(R.id.tvWx)
		TextView tvWx;
		@BindView(R.id.tvAddress)
		TextView tvAddress;
		@BindView(R.id.llItem)
		LinearLayout llItem;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Both listener interfaces receive the index the row had at its last bind.
	 */
	public interface OnItemClickListener {
		void OnItemClick(int position);
	}

	public interface OnTellClickListener {
		void OnTellClick(int position);
	}

}
