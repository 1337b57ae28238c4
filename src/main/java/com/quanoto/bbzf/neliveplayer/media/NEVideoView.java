/*
 * Extends the platform VideoView and turns its MediaPlayer callbacks into OnPlayCourseListener
 * calls, each handed the same NELivePlayer object instead of the MediaPlayer. setVideoPath shows
 * the buffering view; preparation, the end of buffering and errors hide it. The pausedByUs flag
 * links the pause methods to the resume methods: enterBackground and onPhoneCallStart set it only
 * when they actually pause, and exitBackground, also used by onPhoneCallEnd, resumes only then.
 * autoplay is read when preparation finishes, so it must be set before that point.
 */
package com.quanoto.bbzf.neliveplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.netease.neliveplayer.sdk.NELivePlayer;

/**
 * Plays a video file or stream (the platform player does the decoding here), shows the buffering view
 * while it loads, pauses during a phone call and in the background unless background play is on, and
 * reports info, completion and errors to the play listener.
 */
public class NEVideoView extends VideoView {

    /**
     * onInfo's return value becomes the result of the info callback, and onError receives the
     * MediaPlayer's what and extra codes as "what,extra".
     */
    public interface OnPlayCourseListener {
        boolean onInfo(NELivePlayer player, long time);

        void onCompletion(NELivePlayer player);

        void onError(NELivePlayer player, String error);
    }

    /**
     * The same object is passed to every listener call, so a listener cannot tell calls apart by
     * the player argument.
     */
    private final NELivePlayer player = new NELivePlayer() {
    };
    private OnPlayCourseListener playListener;
    private NEMediaController controller;
    private View bufferingIndicator;
    private boolean autoplay;
    private boolean enableBackgroundPlay;
    /**
     * True only while playback is paused by enterBackground or onPhoneCallStart, so a pause the
     * user made is never undone by exitBackground.
     */
    private boolean pausedByUs;
    private int bufferStrategy;
    private boolean hardwareDecoder;
    private String mediaType;

    public NEVideoView(Context context) {
        super(context);
        init();
    }

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                showBuffering(false);
                // Playback starts by itself only when autoplay was set before preparation
                // finished.
                if (autoplay) {
                    start();
                }
            }
        });
        setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showBuffering(true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    showBuffering(false);
                }
                // With no listener, the info is reported as not handled (false); the time passed
                // is the current position in milliseconds.
                return playListener != null && playListener.onInfo(player, getCurrentPosition());
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playListener != null) {
                    playListener.onCompletion(player);
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The buffering view is hidden so it does not stay over a failed video.
                showBuffering(false);
                if (playListener != null) {
                    playListener.onError(player, what + "," + extra);
                }
                // Returning true marks the error as handled, which keeps VideoView from showing
                // its own error dialog.
                return true;
            }
        });
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }

    public void setBufferStrategy(int bufferStrategy) {
        this.bufferStrategy = bufferStrategy;
    }

    public void setMediaController(NEMediaController controller) {
        this.controller = controller;
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setHardwareDecoder(boolean hardwareDecoder) {
        this.hardwareDecoder = hardwareDecoder;
    }

    public void setEnableBackgroundPlay(boolean enableBackgroundPlay) {
        this.enableBackgroundPlay = enableBackgroundPlay;
    }

    @Override
    public void setVideoPath(String path) {
        // The view is shown before loading starts, and the prepared callback hides it.
        showBuffering(true);
        super.setVideoPath(path);
    }

    public void seekTo(long position) {
        // The long position is cast to the int milliseconds that VideoView takes.
        super.seekTo((int) position);
    }

    public void setOnPlayListener(OnPlayCourseListener listener) {
        this.playListener = listener;
    }

    public void release() {
        // The listener is dropped first, so no later callback reaches it.
        playListener = null;
        stopPlayback();
    }

    public void enterBackground() {
        // Pauses only when background play is off and video is playing. Otherwise the flag is left
        // alone, so a video that was already paused is not started later.
        if (!enableBackgroundPlay && isPlaying()) {
            pausedByUs = true;
            pause();
        }
    }

    public void exitBackground() {
        // Resumes only playback this class paused; the flag is cleared first, so a second call
        // does nothing.
        if (pausedByUs) {
            pausedByUs = false;
            start();
        }
    }

    public void onPhoneCallStart() {
        // Unlike enterBackground, a call pauses playback even when background play is on.
        if (isPlaying()) {
            pausedByUs = true;
            pause();
        }
    }

    public void onPhoneCallEnd() {
        // Follows the same resume rule: only a pause made by onPhoneCallStart or enterBackground
        // is undone.
        exitBackground();
    }
}
