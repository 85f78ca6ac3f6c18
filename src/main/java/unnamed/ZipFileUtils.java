/*
 * Static file helpers: unzip reads a zip archive as one stream, checks each entry's resolved path
 * against the destination, prepares directories or files through FileNameUtils and drains file
 * entries with copy through a single reused buffer. Failures are logged through AppLogger and
 * reported as a false return, never thrown.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives, such as the gift animation archives.
 */
public final class ZipFileUtils {

    private ZipFileUtils() {
    }

    /** True when a file or directory exists at path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Unpacks every entry of zipFile under destDir, creating directories as needed and replacing
     * files of the same name. An entry that would land outside destDir fails the whole unpack.
     * Returns false on any failure; entries unpacked before it stay.
     */
    public static boolean unzip(File zipFile, String destDir) {
        File dest = new File(destDir);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator makes the prefix check below compare whole directory names:
            // with destDir /data/gift, a file resolving to /data/gift2/a.png fails because it does
            // not start with /data/gift/.
            String destPath = dest.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // getCanonicalPath folds ".." segments, so an entry named ../../x.png resolves
                // above destDir and stops the unpack here.
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    AppLogger.error("ZipFileUtils", "entry outside target: " + entry.getName());
                    return false;
                }
                if (entry.isDirectory()) {
                    FileNameUtils.createDir(out);
                } else {
                    FileNameUtils.createFile(out);
                    // copy closes only the file stream; the zip stream has to stay open for the
                    // following entries.
                    copy(in, new BufferedOutputStream(new FileOutputStream(out)), buffer);
                }
                in.closeEntry();
            }
            return true;
        } catch (IOException e) {
            AppLogger.error("ZipFileUtils", "unzip failed " + zipFile, e);
            return false;
        }
    }

    /** Copies in to out and closes out, not in. */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
