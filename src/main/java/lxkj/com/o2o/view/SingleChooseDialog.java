/*
 * Shows a centred dialog four fifths of the screen wide, with a title, a single-choice list of the
 * given strings and a cancel button. The constructor does all the wiring, so once built the dialog
 * only needs show(). A tap on an item dismisses the dialog and then passes the item's position to
 * the OnItemClick callback; cancel only dismisses and reports nothing.
 */
package lxkj.com.o2o.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.utils.DisplayUtil;

/**
 * A titled list with one item marked; tapping an item closes the dialog and reports its index.
 */
public class SingleChooseDialog extends Dialog {

    public SingleChooseDialog(Context context, String title, List<String> items, int selectedIndex,
                              final OnItemClick onItemClick) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_single_choose);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps the fraction in int arithmetic: on a 1080 px wide
        // screen, 1080 * 4 / 5 = 864, while 4 / 5 alone would be 0.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ListView lvItems = (ListView) findViewById(R.id.lvItems);
        lvItems.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        // Eight or more items get the fixed height; seven or fewer keep the layout's own height.
        if (items.size() > 7) {
            // Long lists scroll inside a fixed height, so the cancel button stays on screen.
            lvItems.getLayoutParams().height = DisplayUtil.dip2px(context, 330);
        }
        // An index outside the list, such as -1 for no choice yet, leaves every item unchecked.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            lvItems.setItemChecked(selectedIndex, true);
            // Scrolls the list so the checked item is in view when the list is longer than its
            // fixed height.
            lvItems.setSelection(selectedIndex);
        }
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // The position is the adapter position, so it indexes the items list that was
                // passed in.
                onItemClick.onItemClick(position);
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnItemClick {
        void onItemClick(int index);
    }
}
