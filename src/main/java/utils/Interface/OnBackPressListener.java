/*
 * Callback for a back press that answers with a boolean.
 */
package utils.Interface;

public interface OnBackPressListener {
    public boolean onBackPressed();
}
