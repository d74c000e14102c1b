package lxkj.com.o2o.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Data source for a wheel: the item count, item views by index, placeholder views, and
 * registration of observers for data changes.
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Get a View that displays an item for the specified index in the data set
	 * @param index the item index
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	public View getItem(int index, View convertView, ViewGroup parent);
	/**
	 * 暂时设计无内容的占位item
	 */
	public View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册一个观察者*/
	public void registerDataSetObserver(DataSetObserver observer);
	/**
	 * 卸载一个数据观察者*/
	public void unregisterDataSetObserver(DataSetObserver observer);
}
