/*
 * Takes its settings from Builder once and then renders texts. A text of at most moreTextLength
 * characters stays plain. A longer one shows its first moreTextLength characters, an ellipsis and
 * the more label. Tapping a label swaps between the short and whole forms through a ClickableSpan
 * over the label only, and LinkMovementMethod is set so those taps reach the span.
 */
package com.dradaria.announcement.Utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a long text cut short with a "read more" label, which opens it whole with a "read less" label, which
 * cuts it short again. Texts no longer than the cut show as they are.
 */
public class ExpandableTextView {

    private final String moreText;
    private final String lessText;
    private final int moreColor;
    private final int lessColor;
    private final boolean labelUnderline;
    private final int moreTextLength;
    private final int lessTextLength;

    private ExpandableTextView(Builder builder) {
        moreText = builder.moreText;
        lessText = builder.lessText;
        moreColor = builder.moreColor;
        lessColor = builder.lessColor;
        labelUnderline = builder.labelUnderline;
        // Float lengths from the builder are truncated, so 10.9 acts as 10.
        moreTextLength = (int) builder.moreTextLength;
        lessTextLength = (int) builder.lessTextLength;
    }

    public void addReadMoreTo(TextView textView, String text) {
        String body = text == null ? "" : text;
        // For example, with moreTextLength 10 a 25-character text shows 10 characters, "… " and
        // the more label, while a 10-character text shows as it is.
        if (body.length() <= moreTextLength) {
            textView.setText(body);
            return;
        }
        // The ClickableSpan receives taps only with this movement method, and it is set only for
        // texts that get a label.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        showShort(textView, body);
    }

    private void showShort(TextView textView, String text) {
        label(textView, text.substring(0, moreTextLength) + "… ", moreText, moreColor, () -> showWhole(textView, text));
    }

    private void showWhole(TextView textView, String text) {
        // Texts reaching here are longer than moreTextLength. With lessTextLength left at its
        // default of 0, each one gets the less label; otherwise a text of at most lessTextLength
        // stays whole with no way to shorten it.
        if (text.length() <= lessTextLength) {
            textView.setText(text);
            return;
        }
        label(textView, text + " ", lessText, lessColor, () -> showShort(textView, text));
    }

    private void label(TextView textView, String shown, String label, int color, Runnable onTap) {
        SpannableStringBuilder builder = new SpannableStringBuilder(shown).append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onTap.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Colour and underline come from the builder, and an unset colour is 0, which is
                // fully transparent.
                paint.setColor(color);
                paint.setUnderlineText(labelUnderline);
            }
        }, shown.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    public static class Builder {
        private String moreText = "";
        private String lessText = "";
        private int moreColor;
        private int lessColor;
        private boolean labelUnderline;
        private float moreTextLength;
        private float lessTextLength;

        public Builder(Context context) {
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }

        public void setLessText(String lessText) {
            this.lessText = lessText;
        }

        public void setMoreColor(int moreColor) {
            this.moreColor = moreColor;
        }

        public void setLessColor(int lessColor) {
            this.lessColor = lessColor;
        }

        public void setLabelUnderline(boolean labelUnderline) {
            this.labelUnderline = labelUnderline;
        }

        /** How many characters of the text show when it is cut short. */
        public void setMoreTextLength(float moreTextLength) {
            this.moreTextLength = moreTextLength;
        }

        /** Texts longer than this get the "read less" label when shown whole. */
        public void setLessTextLength(float lessTextLength) {
            this.lessTextLength = lessTextLength;
        }

        public ExpandableTextView build() {
            return new ExpandableTextView(this);
        }
    }
}
