/*
 * Edits and saves a host's automatic reply: an on/off switch, a text, and a picture. initViews
 * wires the views and starts with the reply off. initData asks the view model for the stored
 * reply, and showReply fills the screen from it. A picked picture is compressed and handed to
 * UploadListener. save either uploads a local file through the view model or updates the reply
 * directly. The statusLiveData observer only confirms the save with a toast.
 */
package com.vallavan.hktk.videochat.mvvm.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.AutoReplyResponse;
import com.vallavan.hktk.videochat.model.PrivateImage;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import top.zibin.luban.Luban;
import unnamed.ActivityExt;
import unnamed.BaseViewModelHost;
import unnamed.AutoReplyViewModel;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.PhotoSources;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import vn.luongvo.widget.iosswitchview.SwitchView;

/**
 * A host's automatic reply: a picture and a text sent for the host while the reply is switched on.
 * A newly picked picture is compressed, uploaded on save, and then the reply is saved.
 */
public final class AutoReplyActivity extends BaseViewModelHost<AutoReplyViewModel> {
    /**
     * Kept in step with replyOn by setReplyOn.
     */
    public SwitchView replySwitch;
    public EditText replyEdit;
    public ImageView addImageView;
    /** The picture of the reply: a local file until it is uploaded, else its stored location. */
    public String imagePath;
    /**
     * Gates both the picture picker and text editing: while false the text box is disabled and
     * tapping the picture only shows a notice.
     */
    public boolean replyOn;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AutoReplyActivity.class));
    }

    /**
     * Static accessors to the picture path and picture view of a given activity instance.
     */
    public static final String getImagePath(AutoReplyActivity activity) {
        return activity.imagePath;
    }

    public static final void setImagePath(AutoReplyActivity activity, String path) {
        activity.imagePath = path;
    }

    public static final ImageView getAddImageView(AutoReplyActivity activity) {
        return activity.addImageView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_reply;
    }

    @Override
    public Class<AutoReplyViewModel> getViewModelClass() {
        return AutoReplyViewModel.class;
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
        setTitle(R.string.auto_reply_title);
        ActivityExt.setupToolbar(this);
        this.replySwitch = findViewById(R.id.switch_auto_reply);
        this.replyEdit = findViewById(R.id.et_reply);
        this.addImageView = findViewById(R.id.iv_add_image);
        TextView lengthView = findViewById(R.id.tv_length);
        View clearView = findViewById(R.id.iv_clear);
        View hintView = findViewById(R.id.tv_hint);
        this.replyEdit.addTextChangedListener(new InputWatcher(lengthView, this, this.replyEdit, clearView, hintView));
        ViewUtils.setOnClick(clearView, new ClearTextClickHandler(this.replyEdit));
        ViewUtils.setOnClick(findViewById(R.id.layout_reply_input), new TurnOnNoticeClickHandler(this.replyEdit));
        // Every switch toggle goes through setReplyOn, so the field, the switch and the text box
        // stay consistent.
        this.replySwitch.setOnCheckedChangeListener((switchView, isChecked) -> setReplyOn(isChecked));
        ViewUtils.setOnClick(this.addImageView, view -> {
            if (this.replyOn) {
                pickImage();
            } else {
                ToastUtil.show(R.string.auto_reply_turn_on_notice);
            }
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.btn_save), view -> {
            save();
            return Unit.INSTANCE;
        });
        // The screen starts switched off until the stored reply arrives and showReply sets the
        // real state.
        setReplyOn(false);
    }

    /**
     * The single place that changes replyOn. The view model is told nothing until save.
     */
    public final void setReplyOn(boolean on) {
        this.replyOn = on;
        this.replySwitch.setChecked(on);
        this.replyEdit.setEnabled(on);
    }

    public final void pickImage() {
        // Opens the album with the current selection, limited to PNG and JPEG files with GIFs
        // excluded.
        EasyPhotos.createAlbum(this, true, PhotoSources.getSelectedPhotos())
                .setFileProviderAuthority("com.vallavan.hktk.videochat.FileProvider")
                .filter("image/png", "image/jpg", "image/jpeg")
                .setGif(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // A null or empty result, such as a cancelled pick, leaves the current
                        // picture unchanged. Only the first photo is used.
                        if (photos != null && !photos.isEmpty()) {
                            // Luban leaves files under 100 KB uncompressed (ignoreBy is in KB),
                            // then reports the result to UploadListener.
                            Luban.with(AutoReplyActivity.this)
                                    .load(photos.get(0).path)
                                    .ignoreBy(100)
                                    .setCompressListener(new UploadListener(AutoReplyActivity.this))
                                    .launch();
                        }
                    }
                });
    }

    /** Saves the reply; a picture still on the device is uploaded first. */
    public final void save() {
        AutoReplyResponse reply = new AutoReplyResponse();
        // The server value is 1 for on and 0 for off; showReply reads it back the same way.
        reply.replyType = this.replyOn ? 1 : 0;
        reply.privateImage = new PrivateImage();
        reply.privateImage.setText(this.replyEdit.getText().toString().trim());
        // A missing picture is sent as an empty string rather than null.
        reply.privateImage.setImgUrl(this.imagePath == null ? "" : this.imagePath);
        // A reply that is switched on must have a picture. A switched-off reply may be saved
        // without one.
        if (this.replyOn && TextUtils.isEmpty(this.imagePath)) {
            ToastUtil.show(R.string.auto_reply_image_empty);
            return;
        }
        // A path that names an existing file on the device is a picture not yet uploaded, so it
        // goes through uploadImage. A stored server location is not a local file, so the reply is
        // updated directly.
        if (!TextUtils.isEmpty(this.imagePath) && new File(this.imagePath).exists()) {
            getViewModel().uploadImage(reply);
        } else {
            getViewModel().updateAutoReply2(reply);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // Loads the stored reply; the result reaches showReply through the observer bound in
        // bindEvents.
        getViewModel().loadAutoReplyData();
    }

    @Override
    public void bindEvents() {
        BaseViewModelHost.fetchData$default(this, getViewModel().getAutoReplyLiveData(), response -> {
            showReply((AutoReplyResponse) response);
            return Unit.INSTANCE;
        }, null, false, 12, null);
        // The saved status value itself is ignored; its arrival is only confirmed to the user.
        BaseViewModelHost.fetchData$default(this, getViewModel().getStatusLiveData(), replyType -> {
            ToastUtil.show(R.string.auto_reply_saved);
            return Unit.INSTANCE;
        }, null, false, 12, null);
    }

    public final void showReply(AutoReplyResponse reply) {
        // Any replyType other than 1 is shown as off.
        setReplyOn(reply.replyType == 1);
        if (reply.privateImage != null) {
            this.replyEdit.setText(reply.privateImage.getText());
            // imagePath becomes the stored location. A later save without a new pick therefore
            // skips the upload, because that location is not a local file.
            this.imagePath = reply.privateImage.getImgUrl();
            if (!TextUtils.isEmpty(this.imagePath)) {
                ImageLoader2.getInstance().load(this, new ImageRequest2.Builder().setSource(this.imagePath)
                        .setTarget(this.addImageView).build());
            }
        }
    }
}
