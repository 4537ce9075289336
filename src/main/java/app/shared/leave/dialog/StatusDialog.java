/*
 * Builds its view from dialog_leave_status in onCreate. It uses the SMS flag, the action and the
 * listener that the constructor stored. The action picks the title and confirm-button texts, and
 * the SMS flag shows or hides the choice boxes. Confirm reads the four boxes, closes the dialog
 * and reports the choices; cancel only closes it.
 */
package app.shared.leave.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.myclasscampus.dradaria.R;

import app.leave.callback.SmsChoiceListener;

/**
 * Asks to confirm approving (action 0) or rejecting (action 1) a student's leave, with the SMS choices when
 * SMS is available; the confirm hands the four choices (0 or 1 each: student, parent 1, parent 2, others) on.
 */
public class StatusDialog extends Dialog {

    private final int smsAvailable;
    private final int statusAction;
    private final SmsChoiceListener listener;

    public StatusDialog(Context context, int smsAvailable, int statusAction, SmsChoiceListener listener) {
        super(context);
        this.smsAvailable = smsAvailable;
        this.statusAction = statusAction;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave_status);
        TextView title = findViewById(R.id.txtStatusTitle);
        // Any action other than 0, not just 1, gets the reject texts.
        title.setText(statusAction == 0 ? R.string.confirmApprove : R.string.confirmRejectLeave);
        CheckBox[] choices = {findViewById(R.id.chkSmsStudent), findViewById(R.id.chkSmsParent1),
                findViewById(R.id.chkSmsParent2), findViewById(R.id.chkSmsNon)};
        // Any value other than 1 hides the choice boxes.
        findViewById(R.id.smsChoices).setVisibility(smsAvailable == 1 ? View.VISIBLE : View.GONE);
        Button confirm = findViewById(R.id.btnStatusConfirm);
        confirm.setText(statusAction == 0 ? R.string.approve : R.string.reject);
        confirm.setOnClickListener(v -> {
            int[] sms = new int[4];
            // When SMS is unavailable, every choice is 0 even if a hidden box is checked.
            for (int i = 0; i < 4; i++) sms[i] = smsAvailable == 1 && choices[i].isChecked() ? 1 : 0;
            // The dialog is dismissed before the listener runs, so the callback runs with the
            // dialog already closed.
            dismiss();
            listener.onSmsChoices(sms[0], sms[1], sms[2], sms[3]);
        });
        // Cancel never calls the listener.
        findViewById(R.id.btnStatusCancel).setOnClickListener(v -> dismiss());
    }
}
