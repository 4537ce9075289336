package app.leave.callback;

/**
 * Reports the SMS choices of a status change, 0 or 1 each: student, parent 1, parent 2, others.
 */
public interface SmsChoiceListener {
    public void onSmsChoices(int student, int parent1, int parent2, int others);
}
