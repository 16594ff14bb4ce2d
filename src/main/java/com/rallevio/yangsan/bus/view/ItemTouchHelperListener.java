/*
 * Callback contract for moving an item between positions and swiping one away.
 */
package com.rallevio.yangsan.bus.view;

public interface ItemTouchHelperListener {
    boolean onItemMove(int fromPos, int toPos);
    void onItemSwipe(int pos);
}
