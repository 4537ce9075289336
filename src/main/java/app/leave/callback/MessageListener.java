package app.leave.callback;

/**
 * Callback that hands a message string to the implementer for display.
 */
public interface MessageListener {
    public void show2(String msg);
}
