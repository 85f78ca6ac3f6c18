/*
 * Thin instance wrappers over File construction, exists and length, which a subclass can override.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    public boolean fileExists(File file) {
        return file.exists();
    }

    public long fileLength(File file) {
        return file.length();
    }

    public File toFile(String str) {
        return new File(str);
    }
}
