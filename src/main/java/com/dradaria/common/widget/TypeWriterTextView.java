/*
 * Types a text out on the main thread: animateText resets the view and schedules a runnable that
 * shows one more character per run and reposts itself after the delay until the whole text is
 * shown.
 */
package com.dradaria.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that types its text out, one character every character delay.
 */
public class TypeWriterTextView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence text = "";
    private int shown;
    private long delay = 100;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // The shown prefix grows by one each run; for "abc" with a 100 ms delay the view shows
            // "a", "ab" and "abc" at 100, 200 and 300 ms.
            setText(text.subSequence(0, ++shown));
            if (shown < text.length()) handler.postDelayed(this, delay);
        }
    };

    public TypeWriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterDelay(long millis) {
        delay = millis;
    }

    public void animateText(CharSequence fullText) {
        // Drops any pending step so a new text never interleaves with the previous one.
        handler.removeCallbacks(typeNext);
        text = fullText == null ? "" : fullText;
        shown = 0;
        setText("");
        if (text.length() > 0) handler.postDelayed(typeNext, delay);
    }
}
