package views;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.playback2.PlayerTrackController;

/**
 * Builds the video view (a TextureView or a SurfaceView) in the video frame; once its surface
 * exists it is the view state's surface and the session renders to it. mode 0 for a load, 1 for a
 * restore; offline is the load's offline override.
 */
public final class SurfaceSetupTask implements Runnable, SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final PlayerViewState state;
    public final boolean textureView;
    public final boolean offline;
    public final int mode;
    private Surface textureSurface;

    public SurfaceSetupTask(PlayerViewState state, boolean textureView, boolean offline, int mode) {
        this.state = state;
        this.textureView = textureView;
        this.offline = offline;
        this.mode = mode;
    }

    @Override
    public final void run() {
        View view;
        if (textureView) {
            TextureView texture = new TextureView(state.context);
            texture.setSurfaceTextureListener(this);
            view = texture;
        } else {
            SurfaceView surfaceView = new SurfaceView(state.context);
            surfaceView.getHolder().addCallback(this);
            view = surfaceView;
        }
        state.aspectRatioFrame.addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    private void attach(Surface surface) {
        state.surfaceProvider = () -> surface;
        if (state.mediaPlayer != null) {
            ((PlayerTrackController) state.mediaPlayer).setVideoSurface(surface);
        }
    }

    private void detach() {
        state.surfaceProvider = null;
        if (state.mediaPlayer != null) {
            ((PlayerTrackController) state.mediaPlayer).player.clearVideoSurface();
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        attach(holder.getSurface());
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        detach();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        textureSurface = new Surface(texture);
        attach(textureSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        detach();
        if (textureSurface != null) {
            textureSurface.release();
            textureSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }
}
