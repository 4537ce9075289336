/*
 * A horizontal bar as wide as its parent, with its items placed at the top right. It holds a
 * hidden custom-action icon, then a full-screen icon that runs the listener given to the
 * constructor. setCustomAction fills and shows the first icon, showCustomAction toggles it, and
 * showUI hides or shows the whole bar. The popup menu is anchored to the bar but only built here;
 * callers fill and show it through getMenu.
 */
package com.dradaria.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.myclasscampus.dradaria.R;

/**
 * The controls laid over the player: a custom action, the full-screen toggle, the views a screen adds, and the
 * player's menu.
 */
public class PlayerUIController extends LinearLayout {

    private final ImageView customAction;
    private final PopupMenu menu;

    /**
     * The constructor is package-private, so only this package can build the bar; here the player
     * view builds it and passes its full-screen toggle.
     */
    PlayerUIController(Context context, View.OnClickListener fullScreenToggle) {
        super(context);
        setGravity(Gravity.END | Gravity.TOP);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        customAction = new ImageView(context);
        // Starts gone, so it takes no room until setCustomAction shows it.
        customAction.setVisibility(View.GONE);
        addView(customAction);
        ImageView fullScreen = new ImageView(context);
        fullScreen.setImageResource(R.drawable.ic_fullscreen_24dp);
        fullScreen.setOnClickListener(fullScreenToggle);
        addView(fullScreen);
        menu = new PopupMenu(context, this);
    }

    public PopupMenu getMenu() {
        return menu;
    }

    public void setCustomAction(Drawable icon, View.OnClickListener listener) {
        customAction.setImageDrawable(icon);
        customAction.setOnClickListener(listener);
        customAction.setVisibility(View.VISIBLE);
    }

    public void showCustomAction(boolean show) {
        customAction.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showUI(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
