/*
 * Callback that receives the key of the filter a user picked.
 */
package app.filter;

public interface FilterSelectionListener {
    void applyFilter(String filterName);
}
