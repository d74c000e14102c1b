/*
 * Backs the city picker, given a list the caller has already sorted by letter. onBindViewHolder
 * shows each city, with a letter header only where the letter changes. getLetterPosition finds
 * where a letter starts so the caller can scroll there. A tap on a city name goes to the listener
 * with the holder's current adapter position.
 */
package lxkj.com.o2o.city;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;

/**
 * The city list, ordered by letter; the first city of each letter shows the letter above it.
 * The list is the caller's own, so changes to it show after notifyDataSetChanged.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    private List<CityBean> citys;
    private onMyItemClickListener listener;

    public CountryAdapter(List<CityBean> citys) {
        this.citys = citys;
    }

    public void setOnMyItemClickListener(onMyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Position of the first city filed under the letter, or -1 when there is none.
     */
    public int getLetterPosition(String letter) {
        // A linear scan from the top, so in a sorted list the first match is the start of that
        // letter's run; for example, letters [A, A, B] give 2 for "B".
        for (int i = 0; i < citys.size(); i++) {
            if (letter.equals(citys.get(i).getLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CityBean bean = citys.get(position);
        // Compares each city with the previous one, so for letters [A, A, B] the headers show at
        // positions 0 and 2 only.
        boolean firstOfLetter = position == 0 || !bean.getLetter().equals(citys.get(position - 1).getLetter());
        holder.tvLetter.setVisibility(firstOfLetter ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(bean.getLetter());
        holder.tvName.setText(bean.getCitysName());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads getAdapterPosition at tap time instead of using the bound position, so
                    // it stays correct after items move; it can be -1 (NO_POSITION) while a change
                    // is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return citys.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.tvLetter);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }

    public interface onMyItemClickListener {
        void onItemClick(View view, int position);
    }
}
