/*
 * Builds file paths for gift assets stored per gift under a hidden ".gift" folder in the app's
 * files directory, such as giftDir + "7/7.webp" for gift 7.
 */
package unnamed;

import com.vallavan.hktk.videochat.core.App;

import java.io.File;

public class GiftFiles {
    public static final String giftDir = FileNameUtils.getFilesDir(App.getInstance()).getAbsolutePath()
            + File.separator + ".gift" + File.separator;

    /**
     * Returns the gift's .webp image only when it exists on disk, and null otherwise.
     */
    public static File getGiftFile(int giftId) {
        String path = getImagePath(giftId);
        File file = new File(path);
        if (FileNameUtils.isFileExists(file)) {
            return file;
        }
        return null;
    }

    public static String getGiftFilePath(int giftId) {
        String basePath = giftDir + giftId + File.separator;
        String fileName = giftId + ".gift";
        File dir = new File(basePath);
        // Creates the per-gift folder so a caller can write the .gift file straight to the
        // returned path.
        FileNameUtils.createDir(dir);
        return new File(dir, fileName).getAbsolutePath();
    }

    public static String getNumberImageUrl(int giftId) {
        return "file:///android_asset/gift_numbers/nums_" + giftId + ".webp";
    }

    public static String getAudioPath(int giftId) {
        return giftDir + giftId + File.separator + giftId + ".mp3";
    }

    public static String getImagePath(int giftId) {
        return giftDir + giftId + File.separator + giftId + ".webp";
    }
}
