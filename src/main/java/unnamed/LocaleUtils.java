/*
 * Resolves the app's language from the user's stored choice, where 0 means follow the device, and
 * applies it to the JVM default locale and a context's resources. applyLanguage and
 * getCurrentLanguage both map the stored code through getLocaleForCode. They fall back to the
 * device language when the mapped locale has no language.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.vallavan.hktk.videochat.core.UserInfo;

import java.util.Locale;

public class LocaleUtils {

    /**
     * 获取系统默认语言
     */
    public static String getSystemLanguage() {
        // Reads the system-wide configuration rather than the app's, so the device language is
        // returned even after applyLanguage has changed the app resources.
        LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        String lanCode = localeListCompat.get(0).getLanguage();
        return lanCode;
    }

    /**
     * 1=英语 2=阿拉伯语 3=印地语 4=土耳其语，其他返回 Locale.ROOT
     */
    public static Locale getLocaleForCode(int code) {
        switch (code) {
            case 1: return Locale.ENGLISH;          // en 英语
            case 2: return new Locale("ar");        // ar 阿拉伯语
            case 3: return new Locale("hi");        // hi 印地语
            case 4: return new Locale("tr", "TR");  // tr 土耳其语
            // Locale.ROOT has an empty language, which callers detect to fall back to the system
            // language.
            default: return Locale.ROOT;            // 其他默认
        }
    }

    /**
     * 设置APP语言，0 表示跟随系统语言
     */
    public static void applyLanguage(Context context) {
        int lanCode = UserInfo.INSTANCE.getAppLanguageSelect();
        String lanStr;
        if (lanCode == 0) {
            lanStr = getSystemLanguage();
        } else {
            Locale userLocale = getLocaleForCode(lanCode);
            lanStr = userLocale.getLanguage();
            if(TextUtils.isEmpty(lanStr))
                lanStr = getSystemLanguage();
        }
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Only the language code is carried over, so code 4 loses its TR country part here.
        Locale newLocale = new Locale(lanStr);
        Locale.setDefault(newLocale);
        config.setLocale(newLocale);
        resources.updateConfiguration(config, dm);
    }

    public static String getCurrentLanguage() {
        int lanCode = UserInfo.INSTANCE.getAppLanguageSelect();
        String lanStr;
        if (lanCode == 0) {
            lanStr = getSystemLanguage();
        } else {
            Locale userLocale = getLocaleForCode(lanCode);
            lanStr = userLocale.getLanguage();
            Log.d("语言", "getCurrentLanguage: " + lanStr + " ==" + lanCode);
            if (TextUtils.isEmpty(lanStr))
                lanStr = getSystemLanguage();
        }
        return lanStr;
    }
}
