package com.dradaria.androidyoutubeplayer.player;

import com.dradaria.androidyoutubeplayer.player.listeners.AbstractPlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The player: loads, cues and pauses videos through the web player of
 * com.pierfrancescosoffritti.androidyoutubeplayer once it is ready, and tells its listeners when it is.
 */
public class YouTubePlayer {

    private final List<AbstractPlayerListener> listeners = new ArrayList<>();
    private com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer webPlayer;

    void ready(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player) {
        webPlayer = player;
        for (AbstractPlayerListener listener : new ArrayList<>(listeners)) listener.onReady();
    }

    public void addListener(AbstractPlayerListener listener) {
        listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        if (webPlayer != null) webPlayer.loadVideo(videoId, startSeconds);
    }

    public void cueVideo(String videoId, float startSeconds) {
        if (webPlayer != null) webPlayer.cueVideo(videoId, startSeconds);
    }

    public void pause() {
        if (webPlayer != null) webPlayer.pause();
    }
}
