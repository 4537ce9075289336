/*
 * Wraps the library's player view with automatic initialization turned off, so the web player
 * starts only from initialize, and lays PlayerUIController over it. initialize hands the caller
 * this app's YouTubePlayer at once and links it to the library player when that reports ready.
 * Until then, the player's load, cue and pause calls do nothing. Full-screen state and changes are
 * delegated to the library view, and the controller's icon toggles between them. As a lifecycle
 * observer, the view releases the library player on ON_DESTROY.
 */
package com.dradaria.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dradaria.androidyoutubeplayer.player.listeners.FullScreenListener;
import com.dradaria.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

/**
 * A YouTube player view: the web player of com.pierfrancescosoffritti.androidyoutubeplayer with this app's
 * controls over it; it follows its screen's lifecycle and is released with it.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView webPlayerView;
    private final PlayerUIController controller;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPlayerView = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView(context);
        // Turned off, so the web player starts only when initialize below is called.
        webPlayerView.setEnableAutomaticInitialization(false);
        addView(webPlayerView);
        controller = new PlayerUIController(context, v -> {
            if (isFullScreen()) exitFullScreen();
            else enterFullScreen();
        });
        // Added after the player view, so the FrameLayout draws it on top.
        addView(controller);
    }

    /** Hands the player over at once; it tells its own listeners when it is ready. */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        YouTubePlayer player = new YouTubePlayer();
        // Runs before the web player is ready, so calls made now are dropped; callers should add a
        // listener and load videos from its onReady.
        listener.onInitSuccess(player);
        webPlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer webPlayer) {
                player.ready(webPlayer);
            }
        }, handleNetworkEvents);
    }

    public PlayerUIController getPlayerUIController() {
        return controller;
    }

    /**
     * Each call wraps the listener in a new adapter, so adding the same listener twice reports
     * each change twice.
     */
    public void addFullScreenListener(FullScreenListener listener) {
        webPlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                listener.onEnterFullScreen();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                listener.onExitFullScreen();
            }
        });
    }

    public boolean isFullScreen() {
        return webPlayerView.isFullScreen();
    }

    public void enterFullScreen() {
        webPlayerView.enterFullScreen();
    }

    public void exitFullScreen() {
        webPlayerView.exitFullScreen();
    }

    /**
     * Runs only if this view has been added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void release() {
        webPlayerView.release();
    }
}
