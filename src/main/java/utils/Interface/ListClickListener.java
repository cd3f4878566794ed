/*
 * Callback for a tapped list row, given the clicked view and its position.
 */
package utils.Interface;

import android.view.View;

public interface ListClickListener {

    void onItemClick(View view, int position);
}
