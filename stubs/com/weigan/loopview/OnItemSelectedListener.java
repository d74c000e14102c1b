// Stand-in for the LoopView library: told the index of the item a wheel settles on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
