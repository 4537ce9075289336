package com.dradaria.androidyoutubeplayer.player.listeners;

/**
 * Hears the player's events; onReady comes once the player can load a video.
 */
public abstract class AbstractPlayerListener {

    public void onReady() {
    }
}
