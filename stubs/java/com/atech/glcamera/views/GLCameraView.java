// Stand-in for glcamera's GLCameraView (com.atech, not served by the registry): only the members this app calls.
package com.atech.glcamera.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview with recording. No camera, GL renderer or encoder runs here: queued events run
 * on a worker thread, and a finished recording is a small MP4 file holding only an ftyp box.
 */
public class GLCameraView extends GLSurfaceView {
    /** The ftyp box a recording file holds: brand isom, version 0x200, compatible isom, mp42. */
    private static final byte[] FTYP = {
        0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
        'i', 's', 'o', 'm', 'm', 'p', '4', '2'
    };

    private final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "stub-gl-camera");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile File outputFile;
    private volatile RecordFinishedListener recordFinishedListener;
    private volatile boolean recording;
    private volatile boolean beautyEnabled;
    private volatile float beautyLevel;
    private volatile boolean frontCamera = true;

    public GLCameraView(Context context) {
        super(context);
    }

    public GLCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the file a recording is written to. */
    public void setOuputMP4File(File file) {
        this.outputFile = file;
    }

    /** Sets the listener told (on the main thread) about each finished recording file. */
    public void setRecordFinishedListener(RecordFinishedListener listener) {
        this.recordFinishedListener = listener;
    }

    /** Turns the beauty filter on or off. */
    public void enableBeauty(boolean enabled) {
        this.beautyEnabled = enabled;
    }

    /** Sets the beauty filter strength (0..1). */
    public void setBeautyLevel(float level) {
        this.beautyLevel = level;
    }

    /** Swaps between the front and the back camera. */
    public void switchCamera() {
        this.frontCamera = !this.frontCamera;
    }

    /**
     * Starts (true) or stops (false) recording; stopping a running recording writes the output
     * file and reports it to the record-finished listener.
     */
    public void changeRecordingState(boolean isRecording) {
        if (isRecording) {
            this.recording = true;
            return;
        }
        if (!this.recording) {
            return;
        }
        this.recording = false;
        File file = this.outputFile;
        if (file == null) {
            return;
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(FTYP);
        } catch (IOException ex) {
            return;
        }
        RecordFinishedListener listener = this.recordFinishedListener;
        if (listener != null) {
            this.mainHandler.post(() -> listener.onRecordFinished(file));
        }
    }

    /** Runs the event on this view's own worker thread (there is no GL thread). */
    @Override
    public void queueEvent(Runnable r) {
        // The base GLSurfaceView hands queued events to a GL thread that exists only after
        // setRenderer. This view never calls setRenderer, so the events run on the worker thread
        // instead.
        this.glThread.execute(r);
    }

    /** No GL thread to tell about the surface. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /** No GL thread to tell about the surface. */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    /** No GL thread to tell about the surface. */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** No GL thread to draw with. */
    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
    }

    /** No GL thread to draw with; done at once. */
    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
        finishDrawing.run();
    }

    /** Told about each finished recording file. */
    public interface RecordFinishedListener {
        void onRecordFinished(File file);
    }
}
