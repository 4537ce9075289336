package app.leave.callback;

/**
 * Callback that hands the search query typed in the host's search box to the shown list.
 */
public interface SearchListener {
    public void onSearch(String query);
}
