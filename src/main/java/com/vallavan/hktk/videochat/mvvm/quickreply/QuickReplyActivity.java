/*
 * Screen for managing quick replies: it lists them, adds a text reply through an input dialog or
 * image replies through a photo picker, and deletes one when its delete button is tapped. Every
 * change goes through the view model: text is added directly, photos are compressed one by one and
 * uploaded, and deletions are sent by id. The observers in bindEvents react to a finished delete
 * or upload by reloading the list, and each reload result replaces the adapter's data.
 */
package com.vallavan.hktk.videochat.mvvm.quickreply;

import android.text.InputType;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.QuickReplyResponse;

import java.io.File;
import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.BaseViewModelHost;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.huantansheng.easyphotos.EasyPhotos;
import kotlin.jvm.functions.Function1;
import com.gyf.immersionbar.ImmersionBar;
import unnamed.ListResponse;
import top.zibin.luban.Luban;
import com.afollestad.materialdialogs.MaterialDialog;
import top.zibin.luban.OnCompressListener;
import unnamed.PhotoSources;
import com.huantansheng.easyphotos.callback.SelectCallback;
import unnamed.ToastUtil;
import unnamed.ActivityExt;
import kotlin.Unit;
import unnamed.VideoUploadViewModel;
import unnamed.ViewUtils;

public final class QuickReplyActivity extends BaseViewModelHost<VideoUploadViewModel> {
  public static final Companion Companion = new Companion(null);

  public TextView mTvAddText;

  public TextView mTvAddPhoto;

  public RecyclerView mRecyclerView;

  /**
   * Created in initData, not initViews; the click handlers below read it only when tapped, so it
   * must exist by then.
   */
  public QuickReplyAdapter mAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_quick_reply_settings;
  }

  @Override
  public void initViews() {
    // Dark status bar icons on the primary dark color; keyboardEnable keeps the layout adjusting
    // to the soft keyboard the input dialog opens.
    ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true)
        .statusBarColor(R.color.colorPrimaryDark).keyboardEnable(true).init();
    ActivityExt.setupToolbar(this);
    setTitle(R.string.quick_reply_title);

    View findViewById = findViewById(R.id.add_quick_text);
    this.mTvAddText = (TextView)findViewById;

    View findViewById2 = findViewById(R.id.add_quick_photo);
    this.mTvAddPhoto = (TextView)findViewById2;

    View findViewById3 = findViewById(R.id.recyclerView);
    this.mRecyclerView = (RecyclerView)findViewById3;

    RecyclerView recyclerView = this.mRecyclerView;

    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    TextView textView = this.mTvAddText;
    ViewUtils.setOnClick(textView, new Function1<View, Unit>() {
      @Override
      public Unit invoke(View view) {
        QuickReplyAdapter adapter = mAdapter;
        // Caps the list at 15: with 15 items loaded the toast shows and no dialog opens, while
        // with 14 one more may be added. The count comes from the adapter, that is, from the last
        // loaded list.
        if (adapter.getData().size() >= 15) {
          ToastUtil.showToast(R.string.quick_reply_limit);
          return Unit.INSTANCE;
        }

        // 加一次记录日志
        Analytics.getInstance().trackEvent("au_quick_reply_text_add");

        MaterialDialog dialogConfig = new MaterialDialog(QuickReplyActivity.this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialogConfig.title(R.string.add_text_quick_reply, null);
        // Keeps the dialog open on button presses so a blank entry can be rejected in place;
        // AddTextInputListener dismisses it after a successful add.
        dialogConfig.noAutoDismiss();
        // Plain text of at most 256 characters; the listener runs when the add button is pressed.
        DialogInputExtKt.input(
            dialogConfig,
            null,
            null,
            null,
            null,
            InputType.TYPE_CLASS_TEXT,
            256,
            true,
            false,
            new AddTextInputListener(QuickReplyActivity.this));
        // Because auto-dismiss is off, cancel needs its own dismiss action; add has no callback
        // because the input listener does the adding.
        dialogConfig.negativeButton(R.string.cancel, null, DismissDialogAction.INSTANCE);
        dialogConfig.positiveButton(R.string.add, null, null);
        dialogConfig.show();
        return Unit.INSTANCE;
      }
    });

    TextView textView2 = this.mTvAddPhoto;
    ViewUtils.setOnClick(textView2, new Function1<View, Unit>() {
      @Override
      public Unit invoke(View view) {
        QuickReplyAdapter adapter = mAdapter;
        // The same 15-item cap as for text, checked before the picker opens.
        if (adapter.getData().size() >= 15) {
          ToastUtil.showToast(R.string.quick_reply_limit);
          return Unit.INSTANCE;
        }

        // 加一次记录日志
        Analytics.getInstance().trackEvent("au_quick_reply_pic_add");

        openPhotoPicker();
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public void initData(Bundle bundle) {
    // With these arguments the default bit is set, so the adapter is built as deletable and shows
    // a delete button on each row.
    mAdapter = new QuickReplyAdapter(false, 1, null);

    View footerView = LayoutInflater.from(this).inflate(R.layout.foot_item_quick_reply, null);
    QuickReplyAdapter adapter = mAdapter;
    adapter.setFooterView(footerView);
    adapter = mAdapter;
    // The delete button is the only child view the adapter registers, so every child click here is
    // a delete.
    adapter.setOnItemChildClickListener(
        (clickedAdapter, clickedView, position) -> onQuickReplyChildClick(this, clickedAdapter, clickedView, position));

    RecyclerView recyclerView = this.mRecyclerView;
    QuickReplyAdapter adapter3 = this.mAdapter;
    recyclerView.setAdapter(adapter3);

    // Initial load; the result arrives through the quick-reply observer set up in bindEvents.
    getViewModel().loadQuickReplies();
  }

  // Deletes the quick reply whose child view (the delete button) was clicked.
  public static final void onQuickReplyChildClick(QuickReplyActivity activity, BaseQuickAdapter adapter, View view, int position) {
    // The position indexes the adapter's data list; a successful delete triggers a reload through
    // the delete observer instead of removing the row locally.
    QuickReplyResponse response = activity.mAdapter.getData().get(position);
    activity.getViewModel().deleteItem(response.getId());
  }

  public final void openPhotoPicker() {
    // Restricts selection to PNG and JPEG images, with GIFs, videos and the puzzle and clean menus
    // turned off.
    EasyPhotos.createAlbum(this, true, PhotoSources.getSelectedPhotos())
        .setFileProviderAuthority("com.vallavan.hktk.videochat.FileProvider")
        .setPuzzleMenu(false)
        .setCleanMenu(false)
        .filter("image/png","image/jpg","image/jpeg")
        .setGif(false)
        .setVideo(false)
        .setCameraLocation(0)
        .start(new SelectCallback() {
          @Override
          public void onResult(
              ArrayList<Photo> photos,
              boolean isOriginal) {
            // Each selected photo is compressed and uploaded on its own, so picking three photos
            // starts three uploads and, through the upload observer, three reloads.
            if (photos != null) {
              for (Photo photo : photos) {
                AppLogger.logDebug("origin path=" + photo);
              // Luban leaves files under 100 KB uncompressed, and the filter skips any entry whose
              // path is empty.
              Luban.with(QuickReplyActivity.this)
                  .load(photo.path)
                  .ignoreBy(100)
                  .filter(path -> isNotEmpty(path))
                  .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                      AppLogger.logInfo("upload", (file == null) ? null : file.getAbsolutePath());
                      if (file != null) {
                        // The upload uses the compressed file's path; a null result is only
                        // logged.
                        getViewModel().uploadFile(file.getAbsolutePath());
                      }
                    }

                    @Override
                    public void onError(Throwable th) {
                      AppLogger.logMessage("upload", th);
                      // A compression failure shows the upload-failed toast, and no upload is
                      // attempted for that photo.
                      ToastUtil.showToast(R.string.upload_video_failed);
                    }

                    @Override
                    public void onStart() {
                      AppLogger.logMessage("upload", "start");
                    }
                  })
                  .launch();
              }
            }
          }

          private final boolean isNotEmpty(String str) {
            return !TextUtils.isEmpty(str);
          }
        });
  }

  @Override
  public void bindEvents() {
    // Replaces the whole adapter list with each result, so every reload redraws from the view
    // model's latest list.
    BaseViewModelHost.fetchData$default(this, getViewModel().getQuickReplyLiveData(), new Function1<ListResponse<QuickReplyResponse>,Unit>() {
      @Override
      public Unit invoke(ListResponse<QuickReplyResponse> resp) {
        QuickReplyAdapter adapter = mAdapter;
        adapter.setNewData(resp.getList());
        return Unit.INSTANCE;
      }
    }, null, false, 12, null);

    // A finished delete reloads the list instead of editing the adapter; a finished upload below
    // does the same.
    BaseViewModelHost.fetchData$default(this, getViewModel().getDeleteLiveData(), new Function1<NoneResponse,Unit>() {
      @Override
      public Unit invoke(NoneResponse noneResponse) {
        getViewModel().loadQuickReplies();
        return Unit.INSTANCE;
      }
    }, null, false, 12, null);

    BaseViewModelHost.fetchData$default(this, getViewModel().getUploadLiveData(), new Function1<NoneResponse,Unit>() {
      @Override
      public Unit invoke(NoneResponse noneResponse) {
        getViewModel().loadQuickReplies();
        return Unit.INSTANCE;
      }
    }, null, false, 12, null);
  }

  public static final QuickReplyAdapter accessAdapter(QuickReplyActivity activity) {
    return activity.mAdapter;
  }

  /**
   * AddTextInputListener uses this to reach the view model.
   */
  public static final VideoUploadViewModel accessViewModel(QuickReplyActivity activity) {
    return activity.getViewModel();
  }

  public static final void accessOpenPhotoPicker(QuickReplyActivity activity) {
    activity.openPhotoPicker();
  }

  /**
   * Static entry point that launches the screen with an explicit intent and no extras.
   */
  public static final void startActivity(Context context) {
    Companion.start(context);
  }

  @Override
  public Class<VideoUploadViewModel> getViewModelClass() {
    return VideoUploadViewModel.class;
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final void start(Context context) {
      context.startActivity(new Intent(context, QuickReplyActivity.class));
    }
  }
}
