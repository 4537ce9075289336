/*
 * Callback reporting a new position along with the total position count.
 */
package app.leave.callback;

public interface PositionChangeListener {
    public void onPositionChanged(int pos,int totalNoOfPosition);
}
