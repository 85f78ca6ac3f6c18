// Stand-in for EasyPhotos (com.huantansheng, not served by the registry): only the members this app calls.
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/** Picker options. No album UI exists here: start hands back an empty selection. */
public final class AlbumBuilder {
    private final Activity activity;
    private final boolean showCamera;
    private final ImageEngine imageEngine;
    private String fileProviderAuthority;
    private boolean puzzleMenu;
    private boolean cleanMenu;
    private boolean gif;
    private boolean video;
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

    /** Delivers the (empty) selection to the callback on the main thread. */
    public void start(SelectCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new ArrayList<Photo>(), false));
    }
}
