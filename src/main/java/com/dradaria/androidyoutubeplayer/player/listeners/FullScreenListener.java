package com.dradaria.androidyoutubeplayer.player.listeners;

/**
 * Hears the player entering and leaving full screen.
 */
public interface FullScreenListener {
    void onEnterFullScreen();

    void onExitFullScreen();
}
