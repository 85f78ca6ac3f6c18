/*
 * Gathers static helpers for file names, app and shared-storage directories, and whole-file byte
 * reads and writes. The name helpers work on strings split at File.separatorChar. The stream
 * helpers use try-with-resources, so streams close even on failure, and they log IOExceptions
 * through AppLogger instead of throwing. createFile builds missing parents through createDir;
 * copyFile and the write helpers expect the target directory to exist.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File names, paths and whole-file reads and writes. The methods that return a boolean report
 * success; read and copy failures are logged, not thrown.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The extension with its dot ("a/b.mp4" gives ".mp4"), or "" when the name has none. */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        // Comparing with the last separator ignores dots in directory names, so "a.b/c" gives "".
        // A hidden name such as ".x" gives ".x", and a trailing dot gives ".".
        return dot > path.lastIndexOf(File.separatorChar) ? path.substring(dot) : "";
    }

    /** The last path segment ("a/b.mp4" gives "b.mp4"). */
    public static String getFileName(String path) {
        // With no separator, lastIndexOf is -1 and the whole path is returned. A path ending in a
        // separator gives "".
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /** The name with every character other than letters, digits, '.', '_' and '-' made '_'. */
    public static String normalizeFileName(String name) {
        // Each disallowed character becomes one '_', so "my file(1).jpg" becomes "my_file_1_.jpg".
        // Non-ASCII letters are replaced too.
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** Size in bytes, 0 when the file does not exist. */
    public static long getFileSize(String path) {
        // File.length also gives 0 for an unreadable path, so 0 does not prove that the file
        // exists or is empty.
        return new File(path).length();
    }

    public static boolean isFileExists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Whether shared storage is still reached by path (before Android 10). */
    public static boolean isLegacyStorage() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    /** Root path of the shared external storage. */
    public static String getExternalRootDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's external cache directory, or the internal one when there is no external storage. */
    public static File getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // The external cache directory is null when shared storage is unavailable; the internal
        // cache is used then.
        return dir != null ? dir : context.getCacheDir();
    }

    /** The app's internal files directory. */
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /** Creates the directory and its parents when missing. */
    public static boolean createDir(File dir) {
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists. A plain file at the path makes both false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the empty file (and its parent directories) when missing. */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            // The result is ignored; if the parent could not be made, createNewFile below throws
            // IOException.
            createDir(parent);
        }
        return file.exists() || file.createNewFile();
    }

    /**
     * Deletes the file, or the directory with everything in it; true when it is gone afterwards,
     * so a file that was never there counts as deleted.
     */
    public static boolean deleteFile(File file) {
        // listFiles is null for a plain file or an unreadable directory, which ends the recursion.
        // Children go first because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Failures on children are not checked directly. They show up as this delete failing while
        // the path still exists.
        return file.delete() || !file.exists();
    }

    /** Copies src to dest, replacing dest. */
    public static boolean copyFile(String src, String dest) {
        // FileOutputStream truncates an existing dest. Both streams close even when the copy
        // throws, and a failure midway leaves a partly written dest.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            AppLogger.logError(e);
            return false;
        }
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] readFileBytes(String path) {
        File file = new File(path);
        try (InputStream in = new FileInputStream(file)) {
            // The array is sized from length() before reading. If the file shrinks meanwhile, the
            // loop stops at end of stream and the tail stays zero. A file above Integer.MAX_VALUE
            // bytes makes the size negative, and the resulting NegativeArraySizeException is not
            // caught here.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                // read may return fewer bytes than asked for, hence the loop.
                int n = in.read(bytes, read, bytes.length - read);
                if (n == -1) {
                    break;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            AppLogger.logError(e);
            return null;
        }
    }

    /** Writes the bytes as the whole file content. */
    public static boolean writeFileBytes(String path, byte[] bytes) {
        return writeFileBytes(new File(path), bytes);
    }

    /** Writes the bytes as the whole file content. */
    public static boolean writeFileBytes(File file, byte[] bytes) {
        // Any existing content is replaced. If the parent directory is missing, the open fails and
        // false is returned.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            AppLogger.logError(e);
            return false;
        }
    }
}
