/*
 * Produces and keeps a device identifier stored outside app data, together with static device
 * facts. getDeviceId looks first at the in-memory field, then at AppInfo, then at a text file in
 * shared storage, and generates a new id only when all three are empty. A value it finds or
 * generates is written back to whichever store lacks it. On scoped storage the file is a
 * MediaStore Downloads entry; on legacy storage it is a plain file under the external root.
 * collectDeviceInfo fills the static fields for version, OS, model, serial, density, language and
 * country.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdHelper {

    /**
     * Static fields filled by collectDeviceInfo; packageName and versionCode keep their defaults
     * if the package lookup fails.
     */
    public static String packageName = null;
    public static int versionCode = 0;
    public static String versionName;
    public static String osVersion;
    public static String model;
    public static String serial;
    public static String countryIso;
    public static String systemInfo;
    public static float density;
    /**
     * Cached identifier and the first thing getDeviceId checks. The legacy branch of saveDeviceId
     * writes this field rather than its argument, so it must be set before that call.
     */
    public static String deviceId;

    public static void generateDeviceId() {
        // A 15-character string: "35" plus thirteen digits, each being a Build field's length mod
        // 10. For example, a BRAND of "google" (6 characters) contributes the digit 6.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) + (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 位

        String m_szAndroidID = "";
        try {
            // If reading ANDROID_ID throws, a random UUID is used in its place, and the resulting
            // id can then not be rebuilt later from the same device.
            m_szAndroidID = getAndroidId(App.getInstance());
        } catch (Exception e) {
            m_szAndroidID = UUID.randomUUID().toString();
        }

        // The two 32-bit string hashes are sign-extended to long and become the high and low
        // halves of the UUID.
        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), m_szAndroidID.hashCode());
        deviceId = deviceUuid.toString();
        //再次加密
        deviceId = CryptoUtils.encrypt(deviceId, "DEVICE_ID_KEY");
        // The static field is set above before this call, which the legacy branch of saveDeviceId
        // relies on.
        saveDeviceId(deviceId);
        AppInfo.INSTANCE.setDeviceId(deviceId);
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // AppInfo is the second source; if it has a value but the shared file is missing, the file
        // is written again.
        deviceId = AppInfo.INSTANCE.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            if (!hasStoredDeviceId()) {
                saveDeviceId(deviceId);
            }
            return deviceId;
        }

        // The shared file is the third source; a value found there is copied into AppInfo.
        deviceId = readDeviceIdFromDownloads();
        if (!TextUtils.isEmpty(deviceId)) {
            AppInfo.INSTANCE.setDeviceId(deviceId);
            return deviceId;
        }
        // generateDeviceId assigns the static field itself, so it can be returned directly.
        generateDeviceId();
        return deviceId;
    }

    public static boolean isRtl() {
        // Uses the application's configuration, not that of any particular activity.
        return App.getInstance().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns "" when nothing is found. On scoped storage it reads every Downloads entry with the
     * fixed display name in turn, so with several matches the last readable one wins.
     */
    public static String readDeviceIdFromDownloads() {
        String imei = "";

        if (!FileNameUtils.isLegacyStorage()) {
            Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Downloads.DISPLAY_NAME,
                    MediaStore.Downloads._ID
            };
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            // The selection matches the exact display name that saveDeviceId inserts.
            Cursor cursor = contentResolver.query(contentUri, projection, MediaStore.Downloads.DISPLAY_NAME + "='09b76d2ecc3a604b.txt'", null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getColumnIndex(MediaStore.Downloads._ID);
                    int int_id = cursor.getInt(id);

                    // Builds the Downloads content URI for the row, with its _ID appended as the
                    // last path segment.
                    Uri uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(int_id)).build().toString());
                    ParcelFileDescriptor r;
                    try {
                        r = contentResolver.openFileDescriptor(uri, "r", null);
                        FileInputStream inputStream = new FileInputStream(r.getFileDescriptor());
                        imei = StreamUtils.readToString(inputStream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
        } else {
            try {
                String imeiPath = FileNameUtils.getExternalRootDir() + File.separator + ".pure" + File.separator + "deviceId.txt";
                byte[] bytes = FileNameUtils.readFileBytes(imeiPath);
                // A missing or unreadable legacy file gives "" rather than null.
                if (bytes == null) {
                    return "";
                } else {
                    imei = new String(bytes);
                }
            } catch (Exception ignored) {
                return "";
            }
        }
        return imei;
    }


    /**
     * On scoped storage this returns true as soon as one row with the fixed name exists, without
     * reading its content; on legacy storage it only checks that the file exists.
     */
    public static boolean hasStoredDeviceId() {
        if (!FileNameUtils.isLegacyStorage()) {
            Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{
                    MediaStore.Downloads.DISPLAY_NAME,
                    MediaStore.Downloads._ID
            };
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            Cursor cursor = contentResolver.query(contentUri, projection, MediaStore.Downloads.DISPLAY_NAME + "='09b76d2ecc3a604b.txt'", null, null);
            Uri uri = null;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int id = cursor.getColumnIndex(MediaStore.Downloads._ID);
                    int int_id = cursor.getInt(id);
                    uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(int_id)).build().toString());
                    if (uri != null) {
                        break;
                    }
                }
                cursor.close();
            }
            if (uri != null) {
                return true;
            }
        } else {
            String imeiPath = FileNameUtils.getExternalRootDir() + File.separator + ".pure" + File.separator + "deviceId.txt";
            return FileNameUtils.isFileExists(imeiPath);
        }
        return false;
    }


    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * If the package lookup fails, the version and package fields keep their previous values; the
     * rest is filled regardless, and countryIso is set last through detectCountryIso.
     */
    public static void collectDeviceInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            packageName = packageInfo.packageName;
            System.nanoTime();
        }
        osVersion = Build.VERSION.RELEASE;
        model = Build.MODEL;
        serial = Build.SERIAL;
        density = App.getInstance().getResources().getDisplayMetrics().density;
        systemInfo = DeviceIdHelper.getSystemInfo();
        detectCountryIso();
    }

    /**
     * Every exception is caught, so a failed write leaves no file and reports nothing to the
     * caller. On scoped storage each call inserts a new Downloads row under Download/pure and
     * writes the id as UTF-8.
     */
    public static void saveDeviceId(String deviceId) {
        try {
            if (!FileNameUtils.isLegacyStorage()) {
                ContentValues cv;
                cv = new ContentValues();
                cv.put(MediaStore.Downloads.DISPLAY_NAME, "09b76d2ecc3a604b.txt");//文件名
                cv.put(MediaStore.Downloads.RELATIVE_PATH, "Download/" + "pure");//路径
                cv.put(MediaStore.Downloads.MIME_TYPE, "text/plain");
                try {
                    // insert returns null on failure, and in that case nothing is written.
                    Uri uri = App.getInstance().getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, cv);
                    if (uri != null) {
                        OutputStream os = App.getInstance().getContentResolver().openOutputStream(uri);
                        if (os != null) {
                            os.write(deviceId.getBytes(Charset.forName("UTF-8")));
                            os.flush();
                            os.close();
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            } else {
                String imeiFile = FileNameUtils.getExternalRootDir() + File.separator + ".pure" + File.separator + "deviceId.txt";
                File file = new File(imeiFile);
                // Creates the parent directories and an empty file before writeFileBytes fills it.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileNameUtils.writeFileBytes(imeiFile, DeviceIdHelper.deviceId.getBytes(Charset.forName("UTF-8")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Prefers the SIM country and falls back to the network country only when the phone type is
     * not CDMA. Only 2-letter codes are accepted, lowercased with Locale.US so that "US" becomes
     * "us" under any default locale. If neither source applies, or anything throws, countryIso
     * keeps its previous value, which may be null.
     */
    public static String detectCountryIso() {
        try {
            TelephonyManager tm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            String simCountryIso = tm.getSimCountryIso();
            if (simCountryIso != null && simCountryIso.length() == 2) {
                simCountryIso = simCountryIso.toLowerCase(Locale.US);
                countryIso = simCountryIso;
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                String networkCountryIso = tm.getNetworkCountryIso();
                if (networkCountryIso != null && networkCountryIso.length() == 2) {
                    networkCountryIso = networkCountryIso.toLowerCase(Locale.US);
                    countryIso = networkCountryIso;
                }
            }
        } catch (Exception e) {

        }
        return countryIso;
    }

    public static String getSystemInfo() {
        // Despite the name, this returns only the current language from LocaleUtils.
        return LocaleUtils.getCurrentLanguage();
    }


}
