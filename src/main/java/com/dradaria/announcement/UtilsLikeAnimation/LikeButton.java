/*
 * Text button that flips between liked and not liked on each tap, shows the matching label and
 * background colour, then tells its listener which state it ended in.
 */
package com.dradaria.announcement.UtilsLikeAnimation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.myclasscampus.dradaria.R;

/**
 * A button the user taps to like, and tap again to unlike; it says which it is and tells its listener.
 */
public class LikeButton extends AppCompatTextView {

    private boolean liked;
    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            // The state flips and the view is redrawn before the listener is called, so the
            // listener sees the new state.
            setLiked(!liked);
            if (listener == null) return;
            if (liked) listener.liked(this);
            else listener.unLiked(this);
        });
        // Every button starts unliked, with the off label and colour, until a caller sets the real
        // state.
        setLiked(false);
    }

    /**
     * The argument must not be null, because it is unboxed into the field. This method changes
     * only the look, so setting the state from data fires no liked or unliked event.
     */
    public void setLiked(Boolean liked) {
        this.liked = liked;
        setText(liked ? R.string.liked : R.string.like);
        setBackgroundColor(ContextCompat.getColor(getContext(), liked ? R.color.primary : R.color.like_off));
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }
}
