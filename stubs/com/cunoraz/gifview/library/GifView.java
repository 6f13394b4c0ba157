// Stand-in for GifView (com.cunoraz.gifview): plays the GIF resource named by its "gif" attribute with android.graphics.Movie, looping, with play/pause; where Movie can't decode it, it shows the GIF's first frame.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {

    /** A GIF whose frames give no duration is played as one second long. */
    private static final int DEFAULT_MOVIE_DURATION = 1000;

    private int gifResource;
    private Movie movie;
    private Bitmap firstFrame;
    private boolean paused;
    /** The uptime at which the movie's time 0 lies, while playing. */
    private long movieStart;
    /** The movie's time at the moment it was paused. */
    private int pausedTime;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws only on a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("gif".equals(attrs.getAttributeName(i))) {
                gifResource = attrs.getAttributeResourceValue(i, 0);
            } else if ("paused".equals(attrs.getAttributeName(i))) {
                paused = attrs.getAttributeBooleanValue(i, false);
            }
        }
        if (gifResource != 0) {
            loadGif();
        }
    }

    private void loadGif() {
        try (InputStream in = getResources().openRawResource(gifResource)) {
            movie = Movie.decodeStream(in);
        } catch (IOException | RuntimeException | LinkageError e) {
            movie = null;
        }
        // Unlike the library's GifView, which does not catch decoding failures and draws nothing
        // without a movie, this stub falls back to the GIF's first frame as a still bitmap, which
        // never animates.
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            firstFrame = BitmapFactory.decodeResource(getResources(), gifResource);
        }
        movieStart = SystemClock.uptimeMillis() - pausedTime;
        requestLayout();
        invalidate();
    }

    public void play() {
        if (paused) {
            paused = false;
            movieStart = SystemClock.uptimeMillis() - pausedTime;
            invalidate();
        }
    }

    public void pause() {
        if (!paused) {
            pausedTime = currentMovieTime();
            paused = true;
            invalidate();
        }
    }

    public boolean isPlaying() {
        return !paused;
    }

    public boolean isPaused() {
        return paused;
    }

    private int currentMovieTime() {
        if (paused || movie == null) {
            return pausedTime;
        }
        int duration = movie.duration() > 0 ? movie.duration() : DEFAULT_MOVIE_DURATION;
        return (int) ((SystemClock.uptimeMillis() - movieStart) % duration);
    }

    private int contentWidth() {
        return movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : 0;
    }

    private int contentHeight() {
        return movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = contentWidth() + getPaddingLeft() + getPaddingRight();
        int height = contentHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /** Draws the current frame, scaled down to fit and centred; while playing, the next frame follows. */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = contentWidth();
        int height = contentHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(1f, Math.min(availableWidth / (float) width, availableHeight / (float) height));
        float left = getPaddingLeft() + (availableWidth - width * scale) / 2f;
        float top = getPaddingTop() + (availableHeight - height * scale) / 2f;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        if (movie != null) {
            movie.setTime(currentMovieTime());
            movie.draw(canvas, 0, 0);
        } else {
            canvas.drawBitmap(firstFrame, 0, 0, null);
        }
        canvas.restore();
        if (movie != null && !paused && getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
