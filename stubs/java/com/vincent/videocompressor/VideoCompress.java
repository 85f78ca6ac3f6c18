// Stand-in for VideoCompressor (com.vincent, not served by the registry): only the members this app calls.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** "Compresses" a video by copying it on a worker thread; the listener runs on the main thread. */
public final class VideoCompress {
    private VideoCompress() {
    }

    /** Copies srcPath to destPath: onStart, onProgress (0..100), then onSuccess, or onFail. */
    public static void compressVideoMedium(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            main.post(listener::onStart);
            File source = new File(srcPath);
            if (!source.isFile()) {
                main.post(listener::onFail);
                return;
            }
            File target = new File(destPath);
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            long total = Math.max(1L, source.length());
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    float percent = 100f * done / total;
                    main.post(() -> listener.onProgress(percent));
                }
            } catch (IOException ex) {
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }, "stub-video-compress");
        worker.setDaemon(true);
        worker.start();
    }

    /** Events of one compression, on the main thread. */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
