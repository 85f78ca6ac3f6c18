/*
 * Maps the app's stored language number to the picture picker's LanguageConfig constant in one
 * static lookup, so the picker's labels follow the app setting; the class keeps no state and
 * cannot be instantiated.
 */
package unnamed;

import com.luck.picture.lib.language.LanguageConfig;

/**
 * Language of the picture picker for the app's language setting (UserInfo.appLanguageSelect:
 * 0 follows the system, 1 English, 2 Arabic, 3 Hindi, 4 Turkish).
 */
public final class PictureLanguage {
    private PictureLanguage() {
    }

    /**
     * English and Arabic map to the picker's own; any other setting gives -1, which leaves the
     * picker on the system language.
     */
    public static int fromAppLanguage(int appLanguage) {
        // Example: 2 returns LanguageConfig.AR, while 0, 3, 4 or any unknown number falls to the
        // default branch.
        switch (appLanguage) {
            case 1: return LanguageConfig.ENGLISH;
            case 2: return LanguageConfig.AR;
            default: return -1;
        }
    }
}
