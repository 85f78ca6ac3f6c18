/*
 * Composes and publishes a status post made of one image or one short video plus required text.
 * initViews binds the views and wires four click handlers: add opens a chooser or previews the
 * current media, delete clears it, submit checks the inputs and passes mediaType, text and
 * imagePath to the view model's upload, and cancel asks before finishing. A video recorded in
 * VideoRecordActivity comes back through onActivityResult and is compressed, then mainHandler
 * redraws its thumbnail on the main thread. The fields mediaType, videoPath and imagePath are
 * shared by all these paths and decide both what is uploaded and what the next tap on the add view
 * does.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.mvvm.record.VideoRecordActivity;
import com.vallavan.hktk.videochat.ui.act.SimplePlayer;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.Analytics;
import unnamed.BaseViewModelHost;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.FileNameUtils;
import kotlin.jvm.functions.Function1;
import unnamed.PictureImageEngine;
import unnamed.ImageLoader2;
import unnamed.ImagePreviewer;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.PictureLanguage;
import unnamed.PermissionCallback;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;
import unnamed.Resource2;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.ViewUtils;

/**
 * Screen for composing and publishing a status with either an image or a short video and a text.
 * Media is picked from the gallery or recorded with the camera; recorded videos are compressed
 * before they are published.
 */
public final class PublishStatusActivity extends BaseViewModelHost<TodayViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Bound to the main looper, so the thumbnail redraw runs on the UI thread even when the
     * message is sent from a compression callback; compressVideo posts what 0 here 300 ms after a
     * successful compression.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            super.handleMessage(msg);
            // Only what 0 is acted on; any other message gets just the superclass handling.
            if (msg.what == 0) {
                showVideoThumbnail();
            }
        }
    };
    /**
     * These view fields are null until initViews binds them, and every click handler reads them,
     * so initViews must run before any handler fires.
     */
    public EditText textInput;
    public ImageView addImageView;
    public ImageView deleteImageView;
    public ImageView playImageView;
    public TextView submitTextView;
    public TextView cancelTextView;

    // 1 = image, 2 = video
    public int mediaType = 2;

    // Locally selected media file
    public String videoPath = "";
    // File that is uploaded on publish (picked image or compressed video)
    public String imagePath = "";

    /**
     * Looks up the six views, then attaches the submit, cancel, delete and add handlers through
     * ViewUtils.setOnClick, each as a one-argument function of the clicked View.
     */
    @Override
    public void initViews() {
        View findViewById = findViewById(R.id.image_add);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.image_add)");
        addImageView = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.image_del);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.image_del)");
        deleteImageView = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.submit);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.submit)");
        submitTextView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.video_play);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.video_play)");
        playImageView = (ImageView) findViewById4;
        View findViewById5 = findViewById(R.id.cancel);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.cancel)");
        cancelTextView = (TextView) findViewById5;
        View findViewById6 = findViewById(R.id.edit);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.edit)");
        textInput = (EditText) findViewById6;
        TextView textView = submitTextView;
        ImageView addView = null;
        // Each of these null checks throws with a named message if the matching view was not
        // found, so a layout without the expected ids fails here, before any listener is attached.
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvSubmit");
            textView = null;
        }
        // Checks the inputs in order (media first, then text) and shows a toast for the first one
        // that is missing.
        final class SubmitClick extends Lambda implements Function1 {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An empty imagePath means nothing was picked, or DeleteClick cleared the
                // selection; either way publishing stops here.
                if (TextUtils.isEmpty(imagePath)) {
                    ToastUtil.showToast(R.string.status_no_pic);
                    return;
                }
                EditText editText = textInput;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEtText");
                    editText = null;
                }
                // Only an empty string is rejected; text made of spaces passes this check.
                String obj = editText.getText().toString();
                if (TextUtils.isEmpty(obj)) {
                    ToastUtil.showToast(R.string.status_no_text);
                    return;
                }
                // This uploads imagePath, which holds the picked image or the compressed video,
                // never the original recording, and publishes the uploaded file.
                getViewModel().uploadFile(mediaType, obj, imagePath);
            }

            public SubmitClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(textView, new SubmitClick());
        TextView textView3 = cancelTextView;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTvCancel");
            textView3 = null;
        }
        // Opens a yes/no dialog; only the positive button finishes the activity, and no leaves the
        // screen open with its state unchanged.
        final class CancelClick extends Lambda implements Function1 {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                final class ConfirmCancel extends Lambda implements Function1 {
                    public ConfirmCancel() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onConfirm((MaterialDialog) o);
                        return Unit.INSTANCE;
                    }

                    public final void onConfirm(MaterialDialog it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        PublishStatusActivity.this.finish();
                    }
                }
                new MaterialDialog(PublishStatusActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .message(R.string.do_you_cancel_publish_status, null, null)
                        .positiveButton(android.R.string.yes, null, new ConfirmCancel())
                        .negativeButton(android.R.string.no, null, null).show();
            }

            public CancelClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(textView3, new CancelClick());
        ImageView deleteView = deleteImageView;
        if (deleteView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
            deleteView = null;
        }
        // Resets the selection: shows the add icon again, empties both paths so submit is refused
        // and the next add tap opens the chooser, and hides the play and delete icons.
        final class DeleteClick extends Lambda implements Function1 {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ImageView imageView2 = addImageView;
                ImageView imageView3 = null;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                    imageView2 = null;
                }
                imageView2.setImageResource(R.mipmap.add);
                videoPath = "";
                imagePath = "";
                ImageView imageView4 = playImageView;
                if (imageView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvPlay");
                    imageView4 = null;
                }
                ViewUtils.hide(imageView4);
                ImageView imageView5 = deleteImageView;
                if (imageView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                } else {
                    imageView3 = imageView5;
                }
                ViewUtils.hide(imageView3);
            }

            public DeleteClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(deleteView, new DeleteClick());
        ImageView imageView8 = addImageView;
        if (imageView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
        } else {
            addView = imageView8;
        }
        // Chooses between three actions based on the current selection, as traced in onClick
        // below.
        final class AddClick extends Lambda implements Function1 {
            /**
             * Maps the popup index to an action: 0 picks an image, 1 starts recording, and any
             * other index does nothing.
             */
            public final void onItemSelected(PublishStatusActivity activity, int i) {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (i != 0) {
                    if (i == 1) {
                        activity.onRecordVideoRequested();
                    }
                } else {
                    activity.pickImage();
                }
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // An empty videoPath means no media is selected yet, so the tap opens a way to add
                // media instead of previewing.
                boolean empty = TextUtils.isEmpty(videoPath);
                ImageView anchor = null;
                if (empty) {
                    // Users allowed to post images get a popup anchored on the add view, listing
                    // publish_status_item_array, whose order must match the indices in
                    // onItemSelected; all other users go straight to video recording.
                    if (UserInfo.INSTANCE.getCanPublishImage()) {
                        ImageView imageView10 = addImageView;
                        if (imageView10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                        } else {
                            anchor = imageView10;
                        }
                        String[] stringArray = PublishStatusActivity.this.getResources()
                                .getStringArray(R.array.publish_status_item_array);
                        PublishStatusActivity activity = PublishStatusActivity.this;
                        DialogFactory.showCardPopup(anchor, stringArray, i -> onItemSelected(activity, i));
                    } else {
                        PublishStatusActivity.this.onRecordVideoRequested();
                    }
                } else if (mediaType == 1) {
                    ImagePreviewer.INSTANCE.preview(PublishStatusActivity.this, videoPath, videoPath, null, false);
                } else {
                    // A video is played from imagePath, which is the compressed file and not the
                    // original recording.
                    SimplePlayer.Companion.start(PublishStatusActivity.this, imagePath, "", null);
                }
            }

            public AddClick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.setOnClick(addView, new AddClick());
    }

    /**
     * Opens the gallery for one image with cropping enabled (3:4 start ratio, freely resizable),
     * then stores the chosen file and shows it on the add view.
     */
    public final void pickImage() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(PictureImageEngine.getInstance())
                .setLanguage(PictureLanguage.fromAppLanguage(UserInfo.INSTANCE.getAppLanguageSelect()))
                .isWithVideoImage(false)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isEditorImage(true)
                .withAspectRatio(3, 4)
                .selectionMode(1)
                .isSingleDirectReturn(false)
                .isPreviewImage(false)
                .isZoomAnim(true)
                .isEnableCrop(true)
                .freeStyleCropEnabled(true)
                .isCropDragSmoothToCenter(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        boolean z;
                        // A null result is ignored; otherwise only the first entry is used, as
                        // maxSelectNum(1) allows one.
                        if (result != null) {
                            LocalMedia localMedia = result.get(0);
                            ImageView imageView = null;
                            // When the image was cropped, the crop output path is used; otherwise
                            // the original file path is used, and either path fills both videoPath
                            // and imagePath.
                            if (localMedia == null || !localMedia.isCut()) {
                                z = false;
                            } else {
                                z = true;
                            }
                            if (!z) {
                                LocalMedia localMedia2 = result.get(0);
                                if (localMedia2 != null) {
                                    String obj2 = localMedia2.getRealPath();
                                    if (obj2 != null) {
                                        videoPath = obj2;
                                        imagePath = obj2;
                                        ImageLoader2 loader = ImageLoader2.getInstance();
                                        ImageRequest2.Builder builder = new ImageRequest2.Builder().setSource(obj2);
                                        ImageView target = addImageView;
                                        if (target == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                                            target = null;
                                        }
                                        loader.load(PublishStatusActivity.this, builder.setTarget(target).build());
                                    }
                                }
                            } else {
                                LocalMedia localMedia3 = result.get(0);
                                if (localMedia3 != null) {
                                    String obj3 = localMedia3.getCutPath();
                                    if (obj3 != null) {
                                        videoPath = obj3;
                                        imagePath = obj3;
                                        ImageLoader2 loader = ImageLoader2.getInstance();
                                        ImageRequest2.Builder builder = new ImageRequest2.Builder().setSource(obj3);
                                        ImageView target = addImageView;
                                        if (target == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                                            target = null;
                                        }
                                        loader.load(PublishStatusActivity.this, builder.setTarget(target).build());
                                    }
                                }
                            }
                            // Set after either branch so later taps on the add view preview the
                            // image and submit uploads it as an image.
                            mediaType = 1;
                            ImageView deleteView = deleteImageView;
                            if (deleteView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                            } else {
                                imageView = deleteView;
                            }
                            ViewUtils.show(imageView);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Marks the selection as video and draws a frame of videoPath into the add view; if that file
     * does not exist, only mediaType changes and the image stays as it was.
     */
    public final void showVideoThumbnail() {
        mediaType = 2;
        if (FileNameUtils.isFileExists(videoPath)) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            // The time argument is in microseconds, so 1 asks for the frame nearest the start;
            // option 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC, the nearest sync frame.
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(1, 2);
            ImageView imageView = addImageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                imageView = null;
            }
            imageView.setImageBitmap(frameAtTime);
        }
    }

    public final void recordVideo() {
        // Records one video through the library's own camera, between 5 and 11 seconds long, with
        // compression output in a cache folder whose name starts with a dot ((char) 46 is '.');
        // the result is checked for length and then compressed again by compressVideo.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .imageEngine(PictureImageEngine.getInstance())
                .setLanguage(PictureLanguage.fromAppLanguage(UserInfo.INSTANCE.getAppLanguageSelect()))
                .isWithVideoImage(false)
                .maxVideoSelectNum(1)
                .selectionMode(1)
                .isSingleDirectReturn(false)
                .isEnablePreviewAudio(true)
                .recordVideoSecond(11)
                .recordVideoMinSecond(5)
                .isCompress(true)
                .isCameraAroundState(true)
                .isUseCustomCamera(true)
                .compressSavePath(FileNameUtils.getAppCacheDir(this).getAbsolutePath() + File.separator + (char) 46 + "daily_video_compressed")
                .videoQuality(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null result is ignored; only the first entry is checked and used.
                        if (result != null) {
                            if (result.get(0) != null) {
                                LocalMedia localMedia = result.get(0);
                                Long valueOf = localMedia != null ? Long.valueOf(localMedia.getDuration()) : null;
                                Intrinsics.checkNotNull(valueOf);
                                // Durations are in milliseconds; anything over 15500 ms is refused
                                // with a long toast, so a 16000 ms clip stops here and none of the
                                // fields change.
                                if (valueOf.longValue() > 15500) {
                                    Activity activity = PublishStatusActivity.this;
                                    Toast.makeText(activity, activity.getString(R.string.video_duration), 1).show();
                                    return;
                                }
                                LocalMedia localMedia2 = result.get(0);
                                Long valueOf2 = localMedia2 != null ? Long.valueOf(localMedia2.getDuration()) : null;
                                Intrinsics.checkNotNull(valueOf2);
                                // Clips under 5000 ms are refused the same way; a 9000 ms clip
                                // passes both checks.
                                if (valueOf2.longValue() < 5000) {
                                    Activity activity2 = PublishStatusActivity.this;
                                    Toast.makeText(activity2, activity2.getString(R.string.video_duration), 1).show();
                                    return;
                                }
                            }
                            PublishStatusActivity publishStatusActivity = PublishStatusActivity.this;
                            LocalMedia localMedia3 = result.get(0);
                            String str = localMedia3 != null ? localMedia3.getRealPath() : null;
                            // String.valueOf turns a missing path into the text "null", so
                            // videoPath is never left null here.
                            publishStatusActivity.videoPath = String.valueOf(str);
                            LocalMedia localMedia4 = result.get(0);
                            if (localMedia4 != null) {
                                String fileName = localMedia4.getFileName();
                                if (fileName != null) {
                                    // Compression needs the file name to build the destination
                                    // name; with no name, videoPath is still updated but nothing
                                    // is compressed.
                                    compressVideo(videoPath, fileName);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Starts a medium-quality compression from the given source to the app's external "video"
     * folder, with a loading dialog shown while it runs; the result arrives through the listener
     * callbacks.
     */
    public final void compressVideo(String videoPath, String fileName) {
        String desPath;
        Intrinsics.checkNotNullParameter(videoPath, "path");
        Intrinsics.checkNotNullParameter(fileName, "name");
        // An empty source path skips all work and only shows a short toast.
        if (!TextUtils.isEmpty(videoPath)) {
            File externalFilesDir = getExternalFilesDir("video");
            // The destination is the external files "video" folder, a separator, "Video_" and the
            // normalized name, so a source named clip.mp4 goes to that folder as Video_ plus the
            // normalized form of clip.mp4.
            desPath = (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null) + File.separatorChar + "Video_" + FileNameUtils.normalizeFileName(fileName);
            // Both fields are set before compression starts, so submit sees a non-empty imagePath
            // from this point on.
            imagePath = desPath;
            this.videoPath = videoPath;
            // The dialog is kept in a final local so that the listener can dismiss it on both
            // success and failure.
            final DialogFragment createLoadingDialog = DialogFactory.showDefaultLoadingDialog(PublishStatusActivity.this);
            Intrinsics.checkNotNullExpressionValue(createLoadingDialog, "createLoadingDialog(this)");
            VideoCompress.compressVideoMedium(videoPath, desPath, new VideoCompress.CompressListener() {
                @Override
                public void onFail() {
                    // On failure the dialog is closed and a short toast is shown; imagePath still
                    // points at the destination.
                    createLoadingDialog.dismiss();
                    Toast.makeText(PublishStatusActivity.this, "fail", 0).show();
                    Log.d("videoCompress", "onFail: 错误时间");
                }

                @Override
                public void onSuccess() {
                    Log.d("videoCompress", "onSuccess: original path = " + videoPath);
                    Log.d("videoCompress", "onSuccess: desPath = " + desPath);
                    DialogFragment dialogFragment = createLoadingDialog;
                    dialogFragment.dismiss();
                    // The thumbnail is drawn 300 ms later through mainHandler, on the main thread,
                    // from videoPath, which still holds the original source file.
                    mainHandler.sendEmptyMessageDelayed(0, 300);
                }

                @Override
                public void onStart() {
                    Log.d("videoCompress", "onStart: 开始时间");
                }

                @Override
                public void onProgress(float f) {
                    Log.d("videoCompress", "onStart: 进度时间:" + f);
                }
            });
            return;
        }
        Toast.makeText(this, getString(R.string.video_does_not_exist), 0).show();
    }

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * Subscribes to two view-model streams: the publish result toasts and closes the screen, and
     * the status stream redraws the video thumbnail with its errors passed to a handler that does
     * nothing.
     */
    @Override
    public void bindEvents() {
        final class PublishSuccess extends Lambda implements Function1 {
            public final void onPublishSuccess(NoneResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtil.showToast(R.string.publish_status_success);
                PublishStatusActivity.this.finish();
            }

            public PublishSuccess() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onPublishSuccess((NoneResponse) obj);
                return Unit.INSTANCE;
            }
        }
        // Only a success handler is given here, so errors from publishing get whatever default
        // handling fetchData applies.
        BaseViewModelHost.fetchData$default(this, getViewModel().getPublishLiveData(), new PublishSuccess(), null, false, 12, null);
        final class Refresh extends Lambda implements Function1 {
            public Refresh() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onRefresh((NoneResponse) obj);
                return Unit.INSTANCE;
            }

            public final void onRefresh(NoneResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PublishStatusActivity.this.showVideoThumbnail();
            }
        }
        final class IgnoreError extends Lambda implements Function1 {
            public IgnoreError() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onResponse((Resource2) obj);
                return Unit.INSTANCE;
            }

            public final void onResponse(Resource2<NoneResponse> it) {
                Intrinsics.checkNotNullParameter(it, "it");
            }
        }
        // The third argument is the error handler; its body is empty, so failed status results
        // leave the UI unchanged.
        BaseViewModelHost.fetchData$default(this, getViewModel().getStatusLiveData(), new Refresh(), new IgnoreError(), false, 8, null);
    }

    /**
     * Handles two request codes: 2001 asks for the recording permissions and then opens
     * VideoRecordActivity, and 10002 receives that recording, shows its thumbnail and compresses
     * it; any other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImageView imageView;
        // 2001 is not started as an activity here; onRecordVideoRequested calls this method with
        // it directly.
        if (requestCode != 2001) {
            if (requestCode != 10002) {
                super.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == -1 && data != null) {
                Object obj = data;
                if (obj instanceof String) {
                    if (((CharSequence) data).length() == 0) {
                        return;
                    }
                    // Each branch reads the "url" extra as the recorded file, switches to video
                    // mode and shows a first frame, then shows the delete and play icons after the
                    // branches end.
                    videoPath = String.valueOf(data.getStringExtra("url"));
                    AppLogger.log("video url=" + videoPath);
                    mediaType = 2;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoPath);
                    // Same frame choice as showVideoThumbnail: the nearest sync frame to 1
                    // microsecond.
                    Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(1, 2);
                    ImageView imageView2 = addImageView;
                    if (imageView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                        imageView2 = null;
                    }
                    imageView2.setImageBitmap(frameAtTime);
                    ImageView imageView3 = deleteImageView;
                    if (imageView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                        imageView3 = null;
                    }
                    ViewUtils.show(imageView3);
                    imageView = playImageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvPlay");
                        imageView = null;
                    }
                } else if (obj instanceof Collection) {
                    if (((Collection<?>) data).isEmpty()) {
                        return;
                    }
                    videoPath = String.valueOf(data.getStringExtra("url"));
                    AppLogger.log("video url=" + videoPath);
                    mediaType = 2;
                    MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
                    mediaMetadataRetriever2.setDataSource(videoPath);
                    Bitmap frameAtTime2 = mediaMetadataRetriever2.getFrameAtTime(1, 2);
                    ImageView imageView4 = addImageView;
                    if (imageView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                        imageView4 = null;
                    }
                    imageView4.setImageBitmap(frameAtTime2);
                    ImageView imageView5 = deleteImageView;
                    if (imageView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                        imageView5 = null;
                    }
                    ViewUtils.show(imageView5);
                    imageView = playImageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvPlay");
                        imageView = null;
                    }
                } else if (obj instanceof Map) {
                    if (((Map<?, ?>) data).isEmpty()) {
                        return;
                    }
                    videoPath = String.valueOf(data.getStringExtra("url"));
                    AppLogger.log("video url=" + videoPath);
                    mediaType = 2;
                    MediaMetadataRetriever mediaMetadataRetriever3 = new MediaMetadataRetriever();
                    mediaMetadataRetriever3.setDataSource(videoPath);
                    Bitmap frameAtTime3 = mediaMetadataRetriever3.getFrameAtTime(1, 2);
                    ImageView imageView6 = addImageView;
                    if (imageView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                        imageView6 = null;
                    }
                    imageView6.setImageBitmap(frameAtTime3);
                    ImageView imageView7 = deleteImageView;
                    if (imageView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                        imageView7 = null;
                    }
                    ViewUtils.show(imageView7);
                    imageView = playImageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvPlay");
                        imageView = null;
                    }
                } else {
                    videoPath = String.valueOf(data.getStringExtra("url"));
                    AppLogger.log("video url=" + videoPath);
                    mediaType = 2;
                    MediaMetadataRetriever mediaMetadataRetriever4 = new MediaMetadataRetriever();
                    mediaMetadataRetriever4.setDataSource(videoPath);
                    Bitmap frameAtTime4 = mediaMetadataRetriever4.getFrameAtTime(1, 2);
                    ImageView imageView8 = addImageView;
                    if (imageView8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvAdd");
                        imageView8 = null;
                    }
                    imageView8.setImageBitmap(frameAtTime4);
                    ImageView imageView9 = deleteImageView;
                    if (imageView9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvDelete");
                        imageView9 = null;
                    }
                    ViewUtils.show(imageView9);
                    imageView = playImageView;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mIvPlay");
                        imageView = null;
                    }
                }
                // The play icon marks the add view as a video, which then plays the compressed
                // file through AddClick.
                ViewUtils.show(imageView);
                // A recorded video is compressed before it is published, as a picked one is.
                compressVideo(videoPath, new File(videoPath).getName());
            }
            // After request 10002 the superclass is not called, so the result is handled only
            // here.
            return;
        }
        // Asks for the recording permissions; only a grant opens the recorder, with 10002 as the
        // request code, and both outcomes are logged as analytics events.
        PermissionUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onPermissionGranted(List<String> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                Analytics.getInstance().logEvent("goto_video_record");
                PublishStatusActivity publishStatusActivity = PublishStatusActivity.this;
                publishStatusActivity.startActivityForResult(new Intent(publishStatusActivity, VideoRecordActivity.class), 10002);
            }

            @Override
            public void onPermissionDenied(List<String> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                // A denial only records an analytics event, so the user sees no message and the
                // screen stays unchanged.
                Analytics.getInstance().logEvent("goto_video_record_fail_no_permission");
            }
        }, new String[][]{PermissionConstants.VIDEO_RECORD_PERMISSIONS});
    }

    /**
     * Replaces the default back action with the same confirmation as the cancel button; super is
     * never called, so back leaves the screen only when yes is chosen.
     */
    @Override
    public void onBackPressed() {
        final class ConfirmBack extends Lambda implements Function1 {
            public ConfirmBack() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onConfirm((MaterialDialog) o);
                return Unit.INSTANCE;
            }

            public final void onConfirm(MaterialDialog it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PublishStatusActivity.this.finish();
            }
        }
        new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                .message(R.string.do_you_cancel_publish_status, null, null)
                .positiveButton(android.R.string.yes, null, new ConfirmBack())
                .negativeButton(android.R.string.no, null, null).show();
    }

    /**
     * RESULT_OK and null data only fill the signature; the 2001 branch ignores both and starts the
     * permission request.
     */
    public final void onRecordVideoRequested() {
        // Request 2001's path: the recording permissions, then VideoRecordActivity.
        onActivityResult(2001, RESULT_OK, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the picture library's cache folders once the screen is gone, which removes the
        // files that library wrote while this screen was open.
        PictureCacheManager.deleteAllCacheDirFile(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_status;
    }

    @Override
    public Class<TodayViewModel> getViewModelClass() {
        return TodayViewModel.class;
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored without error; otherwise the screen is opened with an empty
         * intent, since it reads no extras.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, PublishStatusActivity.class));
            }
        }
    }
}
