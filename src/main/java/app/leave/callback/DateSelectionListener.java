/*
 * Callback reporting a picked day, month and year with a list position.
 */
package app.leave.callback;

public interface DateSelectionListener {
    public void onDateSelected(int day, int month, int year,int pos);
}
