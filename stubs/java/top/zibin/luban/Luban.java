// Stand-in for Luban (top.zibin.luban, not served by the registry): only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image "compression": each loaded file is copied into the cache folder luban_disk_cache on a
 * worker thread; onStart, onSuccess(copy) or onError run on the main thread.
 */
public final class Luban {
    private Luban() {
    }

    /** Starts a builder for this context. */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Collects the files and options of one run. */
    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        /**
         * Starts at 0 in this stub, so any non-empty file is copied unless ignoreBy is called,
         * whereas Luban itself skips files up to 100 KB by default.
         */
        private int ignoreSizeKb;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /** Adds a file to compress. */
        public Builder load(String path) {
            this.paths.add(path);
            return this;
        }

        /** Files up to this size in KB are handed back unchanged. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        /** Sets the per-path predicate. */
        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        /** Sets the listener. */
        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Runs the compression of every loaded file. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            File dir = new File(this.context.getCacheDir(), "luban_disk_cache");
            List<String> files = new ArrayList<>(this.paths);
            Thread worker = new Thread(() -> {
                for (String path : files) {
                    main.post(() -> {
                        if (this.listener != null) {
                            this.listener.onStart();
                        }
                    });
                    try {
                        File result = compress(path, dir);
                        main.post(() -> {
                            if (this.listener != null) {
                                this.listener.onSuccess(result);
                            }
                        });
                    } catch (IOException ex) {
                        main.post(() -> {
                            if (this.listener != null) {
                                this.listener.onError(ex);
                            }
                        });
                    }
                }
            }, "stub-luban");
            worker.setDaemon(true);
            worker.start();
        }

        private File compress(String path, File dir) throws IOException {
            File source = new File(path == null ? "" : path);
            if (!source.isFile()) {
                throw new FileNotFoundException(path);
            }
            if ((this.predicate != null && !this.predicate.apply(path)) || source.length() <= this.ignoreSizeKb * 1024L) {
                return source;
            }
            dir.mkdirs();
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
            // Only a byte-for-byte copy here, with no scaling or re-encoding, unlike Luban, which
            // downsamples the image and writes a smaller file.
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        }
    }
}
