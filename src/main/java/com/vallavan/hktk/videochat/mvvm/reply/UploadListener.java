/*
 * Handles Luban compression callbacks for the reply image: onStart and onError log, and onError
 * also shows an upload failure toast. onSuccess stores the resulting file's path on the activity
 * through its static accessors, then reads it back and, when it is non-empty, asks the shared
 * ImageLoader2 to load that path into the activity's add-image view. The activity reference is the
 * only state and is shared with those accessors.
 */
package com.vallavan.hktk.videochat.mvvm.reply;

import android.text.TextUtils;
import android.widget.ImageView;

import com.vallavan.hktk.videochat.R;

import java.io.File;
import java.util.Collection;
import java.util.Map;

import top.zibin.luban.OnCompressListener;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AppLogger;
import unnamed.ToastUtil;

/**
 * Stores the uploaded image path on the activity and shows it in the add-image view.
 */
public final class UploadListener implements OnCompressListener {
    public final AutoReplyActivity activity;

    @Override
    public void onSuccess(File t) {
        // The log gets the absolute path, while the stored value below comes from getPath, which
        // may be relative.
        AppLogger.log("upload", t != null ? t.getAbsolutePath() : null);
        

        // A null result is logged as null and changes nothing else.
        if (t != null) {
            // Branches on the runtime type of t; each branch that reaches the store does the same
            // work, and a plain java.io.File matches none of the String, Collection or Map tests,
            // so it goes to the last else.
            if (String.class.isInstance(t)) {
                if (((CharSequence)t).length() == 0) {
                   
                }
                else {
                    
                    String path = ((File)t).getPath();
                    
                    // Must run before the read-back below, which checks the stored path rather
                    // than the local one.
                    AutoReplyActivity.setImagePath(activity, path);

                    if (TextUtils.isEmpty((CharSequence)AutoReplyActivity.getImagePath(activity))) {

                    } else {
                        ImageLoader2 load = ImageLoader2.getInstance();
                        ImageRequest2.Builder builder = new ImageRequest2.Builder().setSource((String)AutoReplyActivity.getImagePath(activity));
                        ImageView addImage = AutoReplyActivity.getAddImageView(activity);
                        if (addImage == null) {
                            // Throws when the add-image view is unset, so the load below is
                            // skipped in that case.
                            Intrinsics.throwUninitializedPropertyAccessException("mAddImage");
                        }
                        ImageRequest2 builders = builder.setTarget(addImage).build();
                        load.load(activity, builders);
                    }

                }
            }
            else if (t instanceof Collection) {
                if (((Collection)t).isEmpty()) {
                   
                }
                else {
                  
                    String path = ((File)t).getPath();

                    AutoReplyActivity.setImagePath(activity, path);

                    if (TextUtils.isEmpty((CharSequence)AutoReplyActivity.getImagePath(activity))) {

                    } else {
                        ImageLoader2 load = ImageLoader2.getInstance();
                        ImageRequest2.Builder builder = new ImageRequest2.Builder().setSource((String)AutoReplyActivity.getImagePath(activity));
                        ImageView addImage = AutoReplyActivity.getAddImageView(activity);
                        if (addImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAddImage");
                        }
                        ImageRequest2 builders = builder.setTarget(addImage).build();
                        load.load(activity, builders);
                    }

                }
            }
            else if (t instanceof Map) {
                if (((Map)t).isEmpty()) {
                   
                }
                else {
                   
                    String path = ((File)t).getPath();

                    AutoReplyActivity.setImagePath(activity, path);

                    if (TextUtils.isEmpty((CharSequence)AutoReplyActivity.getImagePath(activity))) {

                    } else {
                        ImageLoader2 load = ImageLoader2.getInstance();
                        ImageRequest2.Builder builder = new ImageRequest2.Builder().setSource((String)AutoReplyActivity.getImagePath(activity));
                        ImageView addImage = AutoReplyActivity.getAddImageView(activity);
                        if (addImage == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mAddImage");
                        }
                        ImageRequest2 builders = builder.setTarget(addImage).build();
                        load.load(activity, builders);
                    }

                }
            } else {
              
                // Usual path for a File result: a file at cache/reply.jpg stores "cache/reply.jpg"
                // and, being non-empty, is loaded as the image source.
                String path = ((File)t).getPath();
                AutoReplyActivity.setImagePath(activity, path);

                // An empty stored path skips loading, leaving the add-image view as it was.
                if (TextUtils.isEmpty((CharSequence)AutoReplyActivity.getImagePath(activity))) {

                } else {
                    ImageLoader2 load = ImageLoader2.getInstance();
                    ImageRequest2.Builder builder = new ImageRequest2.Builder().setSource((String)AutoReplyActivity.getImagePath(activity));
                    ImageView addImage = AutoReplyActivity.getAddImageView(activity);
                    if (addImage == null) {
                        // Kotlin's lateinit error for the view; it aborts onSuccess after the path
                        // has already been stored.
                        Intrinsics.throwUninitializedPropertyAccessException("mAddImage");
                    }
                    ImageRequest2 builders = builder.setTarget(addImage).build();
                    load.load(activity, builders);
                }
            }
        }

    }
    
    @Override
    public void onStart() {
        // Only logs; the add-image view is not changed when compression starts.
        AppLogger.log("upload", "start");
    }

    @Override
    public void onError(Throwable throwable) {
        AppLogger.log("upload", throwable);
        // Failure leaves the stored image path untouched and shows the failed toast after logging.
        ToastUtil.show(R.string.upload_video_failed);
    }

    public UploadListener(AutoReplyActivity activity) {
        this.activity = activity;
    }
}
