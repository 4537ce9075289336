package app.leave.callback;

/**
 * Reports a selected range as day and month pairs, with no year.
 */
public interface DateRangeListener {
    public void onRangeSelected(int startDay, int startMonth, int endDay, int endMonth);
}
