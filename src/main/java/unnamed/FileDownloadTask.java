/*
 * Downloads a URL into a file on an AsyncTask and reports success through a callback.
 * doInBackground passes its arguments to download. download copies the URL's stream into destFile
 * and returns TRUE, returns FALSE on any exception, or returns null. onPostExecute hands that
 * result to notifyResult, which calls the callback only for TRUE. Each step first asks CrashGuard
 * whether this task is blocked, and passes any throwable to CrashGuard.handleThrowable.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.AsyncTask;

import androidx.annotation.VisibleForTesting;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public final class FileDownloadTask extends AsyncTask {
    public final String uri;
    public final File destFile;
    public final Callback2 callback;

    public interface Callback2 {
        void onDownloaded(File file);
    }

    public FileDownloadTask(String uriStr, File destFile, Callback2 callback) {
        Intrinsics.checkNotNullParameter(uriStr, "uriStr");
        Intrinsics.checkNotNullParameter(destFile, "destFile");
        Intrinsics.checkNotNullParameter(callback, "onSuccess");
        this.uri = uriStr;
        this.destFile = destFile;
        this.callback = callback;
    }

    @VisibleForTesting(otherwise = 4)
    public Boolean download(String... args) {
        if (CrashGuard.isBlocked(this)) {
            return null;
        }
        try {
            Intrinsics.checkNotNullParameter(args, "args");
            try {
                URL url = new URL(this.uri);
                DataInputStream dataInputStream = new DataInputStream(url.openStream());
                try {
                    DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(this.destFile));
                    try {
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        byte[] bArr = new byte[8192];
                        int read;
                        while ((read = dataInputStream.read(bArr)) != -1) {
                            dataOutputStream.write(bArr, 0, read);
                        }
                        dataOutputStream.flush();
                    } finally {
                        // Both streams are closed even if copying fails, the output before the
                        // input.
                        dataOutputStream.close();
                    }
                } finally {
                    dataInputStream.close();
                }
                return Boolean.TRUE;
            } catch (Exception unused) {
                // Any exception during opening or copying yields FALSE, so the callback is
                // skipped; a partly written destFile is left in place.
                return Boolean.FALSE;
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return null;
        }
    }

    public void notifyResult(boolean z) {
        if (CrashGuard.isBlocked(this)) {
            return;
        }
        if (z) {
            try {
                this.callback.onDownloaded(this.destFile);
            } catch (Throwable th) {
                CrashGuard.handleThrowable(th, this);
            }
        }
    }

    @Override // android.os.AsyncTask
    public Object doInBackground(Object[] objArr) {
        if (CrashGuard.isBlocked(this)) {
            return null;
        }
        try {
            return download((String[]) objArr);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(Object obj) {
        if (CrashGuard.isBlocked(this)) {
            return;
        }
        try {
            // A null result cannot be unboxed and ends up in CrashGuard, so the callback does not
            // run.
            notifyResult((Boolean) obj);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }
    }
}
