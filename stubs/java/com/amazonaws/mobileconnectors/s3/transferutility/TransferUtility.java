// Stand-in for the AWS Android SDK S3 transfer utility (not served by the registry): only the members this app calls.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads by copying the file to {@code <videochat.uploads>/<bucket>/<key>} (default folder
 * target/stub-uploads) on a worker thread; events go to the listener on the main thread.
 */
public class TransferUtility {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "stub-s3-transfer");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final AmazonS3Client s3Client;
    private final String defaultBucket;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TransferObserver> transfers = new ConcurrentHashMap<>();

    /**
     * The S3 client and default bucket are kept, but upload never uses them.
     */
    TransferUtility(Builder builder) {
        this.context = builder.context;
        this.s3Client = builder.s3Client;
        this.defaultBucket = builder.defaultBucket;
    }

    /** A builder for a transfer utility. */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts copying the file to the upload folder. The copy starts from the main loop, so a
     * listener set right after this call on the main thread gets every event.
     */
    public TransferObserver upload(String bucket, String key, File file, ObjectMetadata metadata,
                                   CannedAccessControlList cannedAcl) {
        TransferObserver observer = new TransferObserver(NEXT_ID.getAndIncrement(), bucket, key);
        this.transfers.put(observer.getId(), observer);
        // The file goes to a local folder under bucket/key, not to S3: the videochat.uploads
        // system property names the folder, else target/stub-uploads. The metadata and cannedAcl
        // arguments are ignored here, while the SDK sends them with the object.
        File target = new File(System.getProperty("videochat.uploads", "target/stub-uploads"), bucket + "/" + key);
        this.mainHandler.post(() -> WORKER.execute(() -> copy(observer, file, target)));
        return observer;
    }

    /** Forgets the transfer and stops its copy; true if the id was known. */
    public boolean deleteTransferRecord(int id) {
        return this.transfers.remove(id) != null;
    }

    private void copy(TransferObserver observer, File source, File target) {
        int id = observer.getId();
        if (!source.isFile()) {
            Exception ex = new FileNotFoundException(source.getPath());
            post(observer, listener -> listener.onError(id, ex));
            post(observer, listener -> listener.onStateChanged(id, TransferState.FAILED));
            return;
        }
        long total = source.length();
        post(observer, listener -> listener.onStateChanged(id, TransferState.IN_PROGRESS));
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (!this.transfers.containsKey(id)) {
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                long current = done;
                post(observer, listener -> listener.onProgressChanged(id, current, total));
            }
        } catch (IOException ex) {
            post(observer, listener -> listener.onError(id, ex));
            post(observer, listener -> listener.onStateChanged(id, TransferState.FAILED));
            return;
        }
        post(observer, listener -> listener.onStateChanged(id, TransferState.COMPLETED));
    }

    /** Runs the event on the main thread for the listener set at that time, while the record exists. */
    private void post(TransferObserver observer, Event event) {
        this.mainHandler.post(() -> {
            TransferListener listener = observer.getTransferListener();
            if (listener != null && this.transfers.containsKey(observer.getId())) {
                event.send(listener);
            }
        });
    }

    private interface Event {
        void send(TransferListener listener);
    }

    /** Collects the context, client and default bucket. */
    public static class Builder {
        private Context context;
        private AmazonS3Client s3Client;
        private String defaultBucket;

        /** Sets the app context. */
        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** Sets the S3 client. */
        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        /** Sets the bucket used when none is given. */
        public Builder defaultBucket(String defaultBucket) {
            this.defaultBucket = defaultBucket;
            return this;
        }

        /** Builds the transfer utility. */
        public TransferUtility build() {
            return new TransferUtility(this);
        }
    }
}
