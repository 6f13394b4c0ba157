// Stand-in for MeldeDexView (com.meldedex.lib, an alpha-movie player): plays the given video with a MediaPlayer on its TextureView's surface (opaque: no chroma key or packed alpha), sized to the video, and reports its start and its end (also on a playback error) to its listeners.
package com.meldedex.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class MeldeDexView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer mediaPlayer;
    private Surface surface;
    private boolean prepared;
    private boolean startRequested;
    /** True from the first start of the current video; a later start() only resumes it. */
    private boolean started;
    private boolean pausedByLifecycle;
    private boolean endReported;
    private boolean looping;
    private int videoWidth;
    private int videoHeight;
    private final boolean autoPlayAfterResume;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OnVideoStartedListener onVideoStartedListener;
    private OnVideoEndedListener onVideoEndedListener;

    public MeldeDexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MeldeDexView);
        try {
            autoPlayAfterResume = a.getBoolean(R.styleable.MeldeDexView_autoPlayAfterResume, false);
        } finally {
            a.recycle();
        }
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void setOnVideoStartedListener(OnVideoStartedListener listener) {
        this.onVideoStartedListener = listener;
    }

    public void setOnVideoEndedListener(OnVideoEndedListener listener) {
        this.onVideoEndedListener = listener;
    }

    /**
     * Loads the video ("file:" or "android.resource:" URIs, or a plain file path) and prepares it
     * for start(). A video that can't be opened is reported as ended.
     */
    public void setVideoFromUri(Context context, Uri uri) {
        releasePlayer();
        prepared = false;
        started = false;
        startRequested = false;
        endReported = false;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                prepared = true;
                setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                if (startRequested) {
                    start();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                setVideoSize(width, height);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp == mediaPlayer && !looping) {
                    reportEnded();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    reportEnded();
                }
                return true;
            }
        });
        try {
            if (uri.getScheme() == null) {
                player.setDataSource(uri.getPath());
            } else {
                player.setDataSource(context, uri);
            }
            player.setLooping(looping);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // The caller starts the video right after this call, so the end is reported on the
            // next turn of the main looper, not from inside it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player == mediaPlayer) {
                        reportEnded();
                    }
                }
            });
        }
    }

    /** Starts the loaded video (as soon as it is prepared), or resumes it after a pause. */
    public void start() {
        if (mediaPlayer == null || endReported) {
            return;
        }
        startRequested = true;
        pausedByLifecycle = false;
        if (!prepared || mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer.start();
        if (!started) {
            started = true;
            if (onVideoStartedListener != null) {
                onVideoStartedListener.onVideoStarted();
            }
        }
    }

    public void onPause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedByLifecycle = true;
        }
    }

    /** With autoPlayAfterResume, a video paused by onPause() plays on. */
    public void onResume() {
        if (autoPlayAfterResume && pausedByLifecycle) {
            start();
        }
    }

    private void setVideoSize(int width, int height) {
        if (width > 0 && height > 0 && (width != videoWidth || height != videoHeight)) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }
    }

    private void reportEnded() {
        if (endReported) {
            return;
        }
        endReported = true;
        if (onVideoEndedListener != null) {
            onVideoEndedListener.onVideoEnded();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    /** Sized to the video, scaled down (keeping its shape) to fit the room it is given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoWidth == 0 || videoHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? videoWidth : MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? videoHeight : MeasureSpec.getSize(heightMeasureSpec);
        float scale = Math.min(1f, Math.min(maxWidth / (float) videoWidth, maxHeight / (float) videoHeight));
        setMeasuredDimension(resolveSize(Math.round(videoWidth * scale), widthMeasureSpec),
                resolveSize(Math.round(videoHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // The player draws into the same surface at any size; the view scales the frames.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Each new frame is drawn by the TextureView itself.
    }

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }
}
