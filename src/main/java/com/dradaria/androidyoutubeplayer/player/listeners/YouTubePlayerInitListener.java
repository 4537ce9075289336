package com.dradaria.androidyoutubeplayer.player.listeners;

import com.dradaria.androidyoutubeplayer.player.YouTubePlayer;

/**
 * Gets the player as soon as the view starts it, before it is ready.
 */
public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
