// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker options. No album UI exists here: start hands back the newest file of the app's pictures
 * directory (and, with videos on, its movies directory) that the filter lets through, or nothing.
 */
public final class AlbumBuilder {
    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private boolean puzzleMenu;
    private boolean cleanMenu;
    private boolean gif;
    private boolean video;
    /**
     * showCamera, imageEngine, the FileProvider authority, both menu flags and the camera location
     * are only stored, and nothing reads them, whereas the library's album shows a camera item and
     * these menus.
     */
    private int cameraLocation;
    private String[] types = new String[0];

    public AlbumBuilder(Activity activity, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.showCamera = showCamera;
        this.imageEngine = imageEngine;
    }

    /** Authority of the app's FileProvider for camera shots. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** Shows or hides the puzzle entry. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        this.puzzleMenu = show;
        return this;
    }

    /** Shows or hides the clear-selection entry. */
    public AlbumBuilder setCleanMenu(boolean show) {
        this.cleanMenu = show;
        return this;
    }

    /** Lists only files of these mime types. */
    public AlbumBuilder filter(String... types) {
        this.types = types.clone();
        return this;
    }

    /** Lists GIFs or not. */
    public AlbumBuilder setGif(boolean show) {
        this.gif = show;
        return this;
    }

    /** Lists videos or not. */
    public AlbumBuilder setVideo(boolean show) {
        this.video = show;
        return this;
    }

    /** Where the camera item sits in the grid. */
    public AlbumBuilder setCameraLocation(int location) {
        this.cameraLocation = location;
        return this;
    }

    /** Delivers the selection to the callback on the main thread. */
    public void start(SelectCallback callback) {
        ArrayList<Photo> picked = new ArrayList<>();
        File newest = null;
        for (String dir : this.video ? new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}
                : new String[]{Environment.DIRECTORY_PICTURES}) {
            File[] files = this.activity.getExternalFilesDir(dir).listFiles();
            for (File f : files == null ? new File[0] : files) {
                if (f.isFile() && accepts(type(f)) && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        // At most one item comes back, duration stays 0 even for a video and isOriginal is always
        // false, whereas the library returns every item the user ticked, with its video length.
        if (newest != null) {
            Photo photo = new Photo();
            photo.path = newest.getAbsolutePath();
            photo.uri = Uri.fromFile(newest);
            photo.type = type(newest);
            picked.add(photo);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(picked, false));
    }

    private static String type(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return type == null ? "" : type;
    }

    private boolean accepts(String type) {
        if (type.equals("image/gif")) {
            return this.gif;
        }
        if (type.startsWith("video/")) {
            return this.video;
        }
        return type.startsWith("image/") && (this.types.length == 0 || Arrays.asList(this.types).contains(type));
    }
}
