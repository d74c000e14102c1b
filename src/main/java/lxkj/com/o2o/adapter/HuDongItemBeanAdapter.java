/*
 * Shows an editable list of HuDongItemBean entries, each row with a text box, a character count, a
 * delete link and a grid of up to three images. getView builds a fresh row on every call and wires
 * listeners that write straight back into the entries: typed text is stored with setContent, and
 * deleting an image removes it from both path lists of the entry. Tapping add in a grid is handed
 * to the ItemClickListener with that row's position.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.HuDongItemBean;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.view.FeedBackGridView;

public class HuDongItemBeanAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; deletions and text edits made by the rows change the caller's list.
     */
    private List<HuDongItemBean> list;
    private NaviActivity act;
    /**
     * Indexed by a grid adapter's number when that number is not -1; every grid built in getView
     * uses -1, so deletes from these rows take the other branch.
     */
    private ArrayList<ArrayList<ImageItem>> images = new ArrayList<>();
    private ArrayList<GridImgAdapter> adapters = new ArrayList<>();
    /**
     * Number of the grid adapter whose image was last deleted; -2 until the first delete.
     */
    private int currentImage = -2;
    /**
     * Overwritten on every getView, so it refers to the grid of the most recently built row.
     */
    private GridImgAdapter addImgAdapter;
    private final static int REQUEST_IMAGE = 2;
    private ItemClickListener listener;

    public HashMap<Integer, String> contents = new HashMap<>();//内容

    public HuDongItemBeanAdapter(Context context, List<HuDongItemBean> list, NaviActivity act) {
        this.context = context;
        this.list = list;
        this.act = act;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Row data is read from list directly in getView, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflated without a parent and without the recycled view, so every call builds a new row,
        // holder and listeners.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_hudong_input, null);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setTag(holder);

        holder.tvDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.size() > 1)
                    list.remove(position);

                notifyDataSetChanged();
            }
        });

        // Only rows after the first show the delete link, so the first entry cannot be removed
        // from its own row.
        if (position >= 1) {
            holder.tvDeleteItem.setVisibility(View.VISIBLE);
        } else {
            holder.tvDeleteItem.setVisibility(View.GONE);
        }

        // Wraps each selected path into an ImageItem with the same path as image and thumbnail,
        // e.g. two selected paths give two grid items.
        final List<ImageItem> imagsPath = new ArrayList<>();
        if (list.get(position).getmSelectPath() != null) {
            for (int i = 0; i < list.get(position).getmSelectPath().size(); i++) {
                ImageItem item = new ImageItem();
                item.setImagePath(list.get(position).getmSelectPath().get(i));
                item.setThumbnailPath(list.get(position).getmSelectPath().get(i));
                imagsPath.add(item);
            }
        }

        // Text is restored before the watcher is attached, so filling the box does not call
        // setContent back.
        if (list.get(position).getContent() != null) {
            holder.etContent.setText(list.get(position).getContent());
        }

        // The position tag lets the watcher find its entry at edit time.
        holder.etContent.setTag(position);
        holder.etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Saves every edit to the entry and shows its length over 200, e.g. 15 characters
                // show "15/200".
                list.get((Integer) holder.etContent.getTag()).setContent(arg0.toString());
                holder.tvHint.setText(arg0.toString().length() + "/200");
            }
        });

        // The number -1 marks this grid as holding the row's own images, which routes its deletes
        // to the else branch below.
        addImgAdapter = new GridImgAdapter(act, imagsPath, -1);
        holder.gvPics.setAdapter(addImgAdapter);
        addImgAdapter.setMaxSize(3);

        addImgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter thisAdapter) {
                // listener is called without a null check, so setItemClick must run before a user
                // taps add.
                listener.onItemClickListener(position);
            }
        });

        addImgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int sPostion, GridImgAdapter thisAdapter) {
                currentImage = thisAdapter.getNumber();
                if (currentImage != -1) {
                    images.get(currentImage).remove(sPostion);
                    adapters.get(currentImage).notifyDataSetChanged();
                } else {
                    // Removes the same index from getImagePaths, getmSelectPath and the grid's own
                    // list, so all three must hold the images in the same order.
                    list.get(position).getImagePaths().remove(sPostion);
                    list.get(position).getmSelectPath().remove(sPostion);
                    imagsPath.remove(sPostion);
                    thisAdapter.notifyDataSetChanged();
                }
            }
        });

        return itemView;
    }

    class ViewHolder {
        @BindView(R.id.tv_delete_item)
        TextView tvDeleteItem;
        @BindView(R.id.etContent)
        EditText etContent;
        @BindView(R.id.tvHint)
        TextView tvHint;
        @BindView(R.id.gv_pics)
        FeedBackGridView gvPics;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }

    public void setItemClick(ItemClickListener listener) {
        this.listener = listener;
    }
}
