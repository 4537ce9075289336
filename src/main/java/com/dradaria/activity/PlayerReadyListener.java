/*
 * Waits for the embedded player to report that it is ready, then hands that player back to the
 * owning activity, which loads or cues the video id it holds.
 */
package com.dradaria.activity;

import com.dradaria.androidyoutubeplayer.player.YouTubePlayer;
import com.dradaria.androidyoutubeplayer.player.listeners.AbstractPlayerListener;

class PlayerReadyListener extends AbstractPlayerListener {
    final YouTubePlayer player;
    final YoutubeViewPlayerActivity activity;


    PlayerReadyListener(YoutubeViewPlayerActivity activity, YouTubePlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onReady() {
        activity.loadVideo(player, activity.videoId);
    }
}
