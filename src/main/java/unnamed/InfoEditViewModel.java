/*
 * Drives the profile edit screen: it loads personal info and private banners, and it saves edited
 * info after uploading any new images. prepareUploadInfo splits the banners and the head into
 * beans that already have a URL and images that still need sending. uploadBanners compresses each
 * image with Luban, starts one S3 transfer per result and tracks the work in bannerMap,
 * transferObservers and pendingCompressions. Every compression or transfer callback calls
 * submitUploadInfo again, which waits until nothing is outstanding and then either posts an upload
 * error or passes the finished UploadInfo to updateInfo2 for the API call. Each request reports
 * loading, success or error through its own lazily created LiveData.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.InfoEditHeaderBean;
import com.vallavan.hktk.videochat.model.PrivateBannerResponse;
import com.vallavan.hktk.videochat.model.UploadInfo;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InfoEditViewModel extends BaseViewModel {

  /**
   * Built on the first getPersonalInfoData call; the getter casts the Lazy's value back to the
   * typed LiveData, and the other Lazy fields work the same way.
   */
  public final Lazy personalInfoData =
      LazyKt.lazy(PersonalInfoLiveDataLazy.INSTANCE);

  public final Lazy privateBannerData =
      LazyKt.lazy(PrivateBannerLiveDataLazy.INSTANCE);

  public final Lazy noneResponseData =
      LazyKt.lazy(NoneResponseLiveDataLazy.INSTANCE);

  /**
   * Maps an S3 transfer id to the bean it uploads for the current attempt, and is cleared when
   * uploadBanners starts. Because it is a LinkedHashMap it iterates in the order transfers were
   * registered, which is the order compressions succeeded, so submitUploadInfo appends uploaded
   * beans in that order.
   */
  public final Map<Integer, InfoEditHeaderBean> bannerMap = new LinkedHashMap<>();

  public final Lazy infoEditData =
      LazyKt.lazy(InfoEditLiveDataLazy.INSTANCE);


  /**
   * Transfers still in flight. An entry is removed on completion, cancel, failure or error, and
   * submitUploadInfo goes on only once the list is empty.
   */
  public final List<TransferObserver> transferObservers = new ArrayList<>();

  /**
   * Images of the current attempt whose compression has not finished yet.
   */
  private int pendingCompressions = 0;

  /**
   * Banners of the current attempt whose compression failed.
   */
  private final List<InfoEditHeaderBean> failedCompressions = new ArrayList<>();



  /**
   * Rebuilds banner and index from bean and posts the info. Head beans that are not also banners,
   * and beans without a URL, are left out of banner but still advance index. For example, beans
   * [head, A locked, B, C locked]
   * give banner [A, B, C] and index [1, 3].
   */
  public final void updateInfo2(final UploadInfo updateInfo) {
    // Both lists are replaced rather than added to, so calling this again on the same UploadInfo
    // does not duplicate entries.
    updateInfo.index = (new ArrayList());
    updateInfo.banner = (new ArrayList());
    Iterator<InfoEditHeaderBean> iterator = updateInfo.bean.iterator();
    // index is a position in bean and advances for every bean, including the ones left out of
    // banner.
    int index = 0;

    while (iterator.hasNext()) {
      int nextIndex = index + 1;
      InfoEditHeaderBean bean = iterator.next();
      if ((!bean.isHead || bean.isbanner) && !TextUtils.isEmpty(bean.imageUrl)) {
        updateInfo.banner.add(bean.imageUrl);
        if (bean.isLocked) {
          updateInfo.index.add(index);
        }

      }
      index = nextIndex;
    }

    String json = JsonUtils.toJson(updateInfo);
    AppLogger.logDebug("ChangeInfo-POST", json);
    Observable call = ApiRepository.instance.uploadInfo(updateInfo);

    // Runs when the request is subscribed and switches noneResponseData to loading before the
    // network call.
    final class UpdateLoadingAction extends Lambda implements Function1 {
      public UpdateLoadingAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        onSubscribe((Disposable) o);
        return Unit.INSTANCE;
      }

      public final void onSubscribe(Disposable subscription) {
        InfoEditViewModel model = InfoEditViewModel.this;
        callPostLoading(model, model.getNoneResponseData());
      }
    }
    Function1 onSubscribeAction = new UpdateLoadingAction();
    // A success is posted to noneResponseData, and errors go to a ResponseErrorObserver bound to
    // the same LiveData; the subscription is handed to addDisposable.
    Disposable subscription = call.doOnSubscribe((o) -> {
      $forwardUpdate(onSubscribeAction, o);
    }).subscribe((it) -> {
      $onUploadSucceeded(this, (NoneResponse) it);
    }, new ResponseErrorObserver(getNoneResponseData()));
    addDisposable(subscription);
  }

  /**
   * Called after every compression and transfer callback, but it does its work only on the call
   * that finds nothing left running. Beans that prepareUploadInfo already put into updateInfo.bean
   * are kept, and the uploaded ones are appended after them.
   */
  public final void submitUploadInfo(final UploadInfo updateInfo) {
    if(updateInfo.banner == null){
      updateInfo.banner = new ArrayList();
    }
    //如果还在上传图片，就退出
    if(transferObservers.size()>0 || pendingCompressions > 0){
        // Example: two images, one transferring and one still compressing, give one observer and
        // pendingCompressions 1, so this call returns.
        return;
    }

    List unUploadImags = new ArrayList();

    Iterator<InfoEditHeaderBean> iterator = bannerMap.values().iterator();

    while (iterator.hasNext()) {
      InfoEditHeaderBean it = iterator.next();
      // A bean still without a URL did not reach COMPLETED, since that state is the only place
      // imageUrl is set in this class.
      if (!TextUtils.isEmpty((CharSequence) it.imageUrl)) {
        if (it.isHead) {


          updateInfo.head = it.imageUrl;
        }
        // The head bean sets head and goes into bean only when it is also a banner, which
        // prepareUploadInfo arranges when one image serves both roles.
        if (!it.isHead || it.isbanner) {
          updateInfo.bean.add(it);
        }
      } else {
        unUploadImags.add(it);
      }
    }

    // Images whose compression failed never got a transfer and so are not in bannerMap; adding
    // them here makes them count as unuploaded too.
    unUploadImags.addAll(failedCompressions);

    // Any unuploaded image fails the whole save with error code 1303 and nothing is sent. Example:
    // three images where one compression failed give a list of size 1, so the error is posted and
    // updateInfo2 is not called.
    if (unUploadImags.size() > 0) {
      MutableLiveData<Resource2<NoneResponse>> it = this.getNoneResponseData();
      ResponseThrowable throwable =
          ApiErrors.createApiException(1303);
      Intrinsics.checkNotNullExpressionValue(throwable,
          "createApiException(Error\u2026LOAD_FILE_FAILED_INVALID)");
      this.postError(it, throwable);
    } else {
      updateInfo2(updateInfo);
    }
  }

  /**
   * Starting point for a save. The add placeholder (isAdd) is skipped, banners with a URL go
   * straight into bean and banners without one are queued for upload. Example: banners [add, A
   * with URL, B without] and a head that needs no upload give bean [A], queue [B] and head set to
   * head.imageUrl, then uploadBanners runs.
   */
  public final void prepareUploadInfo(UploadInfo uploadInfo, List<? extends
      InfoEditHeaderBean> banners, InfoEditHeaderBean head) {
    Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
    Intrinsics.checkNotNullParameter(banners, "banners");
    Intrinsics.checkNotNullParameter(head, "head");

    List<InfoEditHeaderBean> needUploadBanner = new ArrayList<>();
    // bean is cleared so a repeated save does not stack entries left from an earlier attempt.
    uploadInfo.bean.clear();
    Iterator<? extends InfoEditHeaderBean> bannerIterator = banners.iterator();

    boolean hashead;
    while (bannerIterator.hasNext()) {
      InfoEditHeaderBean it = bannerIterator.next();
      if (it.isAdd) {
        continue;
      }
      if (TextUtils.isEmpty((CharSequence) it.imageUrl)) {
        // Marking the bean isbanner keeps it in bean later, even if it is also made the head.
        it.isbanner = true;
        needUploadBanner.add(it);
      } else {
        uploadInfo.bean.add(it);
      }
    }

    if (!head.needUpload) {
      uploadInfo.head = head.imageUrl;
    } else {
      label37:
      {
        // If the new head is the same local file as a queued banner, that banner is flagged as
        // head so one transfer fills both roles; otherwise the head is queued as an extra upload.
        // Example: head.imagePath equals B.imagePath, so B.isHead becomes true and the queue stays
        // [B].
        if (!needUploadBanner.isEmpty()) {
          Iterator<InfoEditHeaderBean> uploadIterator = needUploadBanner.iterator();

          while (uploadIterator.hasNext()) {
            InfoEditHeaderBean element = uploadIterator.next();
            if (Intrinsics.areEqual(element.imagePath, head.imagePath)) {
              element.isHead = true;
              hashead = false;
              break label37;
            }
          }
        }

        hashead = true;
      }
      if(hashead){
        head.isHead = true;
        needUploadBanner.add(head);
      }

    }
    // With nothing to upload the info is posted at once; otherwise posting waits until the uploads
    // finish.
    if (!needUploadBanner.isEmpty()) {
      this.uploadBanners(needUploadBanner, uploadInfo);
    } else {
      this.updateInfo2(uploadInfo);
    }
  }

  /**
   * Linear scan that returns null when the id is not in the list, for example after its transfer
   * was removed.
   */
  public final TransferObserver findObserverById(int id) {
    Iterator<TransferObserver> iterator = transferObservers.iterator();

    while (iterator.hasNext()) {
      TransferObserver it = iterator.next();
      if (it.getId() == id) {
        return it;
      }
    }
    return null;
  }

  /**
   * Resets the state for this attempt, then starts one Luban compression per bean, and each
   * successful compression starts an S3 transfer. pendingCompressions starts at the list size and
   * drops by one in every compression callback, so submitUploadInfo cannot go on until each image
   * has either failed or had its transfer registered.
   */
  public final void uploadBanners(final List<InfoEditHeaderBean> bannerList, final UploadInfo uploadInfo) {

    // Loading is posted before compression starts, so the screen shows progress during compression
    // and transfer, not only during the final request.
    this.postLoading(this.getNoneResponseData());
    bannerMap.clear();
    failedCompressions.clear();
    pendingCompressions = bannerList.size();

    TransferListener listener = new TransferListener() {
      @Override
      public void onStateChanged(int id, TransferState state) {
        Intrinsics.checkNotNullParameter(state, "state");

        // Callbacks for ids that were not started in this attempt are ignored.
        if(!bannerMap.containsKey(id)){
          return;
        }
        // Null means the observer was already removed, so later callbacks for a finished transfer
        // do nothing.
        TransferObserver observer  = getObserverById(InfoEditViewModel.this, id);

        if (observer != null) {
          if ((Object) observer instanceof String) {
            if (((CharSequence) observer).length() == 0) {
              return;
            }
          } else if (observer instanceof Collection) {
            if (((Collection<?>) observer).isEmpty()) {
              return;
            }
          } else if (observer instanceof Map) {
            if (((Map<?, ?>) observer).isEmpty()) {
              return;
            }
          }
          AppLogger.logInfo("upload", "upload video status status=" + state);
          String path;
          switch (state) {
            case COMPLETED:
              // The URL is the bucket and the key joined by a slash: bucket b and key k/x.jpg give
              // b/k/x.jpg. The updated bean is then posted to infoEditData.
              path = observer.getBucket() + "/" + observer.getKey();
              AppLogger.logInfo("upload", "upload video status success=" + path);
              bannerMap.get(id).imagePath = "";
              bannerMap.get(id).imageUrl = path;

              callPostValue(InfoEditViewModel.this, getInfoEditData(), bannerMap.get(id));
              // Removing the observer is what lets submitUploadInfo proceed once this was the last
              // transfer.
              TypeIntrinsics.asMutableCollection(getObserverList(InfoEditViewModel.this)).remove(observer);
              break;
            // A canceled or failed transfer leaves imageUrl empty, so submitUploadInfo counts its
            // bean as unuploaded.
            case CANCELED:
              TypeIntrinsics.asMutableCollection(getObserverList(InfoEditViewModel.this))
                  .remove(getObserverById(InfoEditViewModel.this, id));
              break;

            case FAILED:
              TypeIntrinsics.asMutableCollection(getObserverList(InfoEditViewModel.this))
                  .remove(getObserverById(InfoEditViewModel.this, id));
              break;
            default:
              break;
          }

          // Runs for every state change, including intermediate ones, and relies on
          // submitUploadInfo returning early while other work is outstanding.
          callSubmitUploadInfo(InfoEditViewModel.this, uploadInfo);


        }

      }

      @Override
      public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
      }

      @Override
      public void onError(int id, Exception ex) {
        // Drops the observer just as FAILED does, so the bean stays without a URL and the save
        // ends in the upload error.
        Intrinsics.checkNotNullParameter(ex, "ex");
        AppLogger.log("upload", "upload video error ex=" + ex);
        List observerList = getObserverList(InfoEditViewModel.this);
        TransferObserver observer = getObserverById(InfoEditViewModel.this, id);
        TypeIntrinsics.asMutableCollection(observerList).remove(observer);
        callSubmitUploadInfo(InfoEditViewModel.this, uploadInfo);
      }
    };
    for (InfoEditHeaderBean bean : bannerList) {
      // ignoreBy(100) sets Luban's size threshold in kilobytes, below which an image is not
      // compressed.
      Luban.with(App.Companion.getContext()).load(bean.imagePath)
        .ignoreBy(100)
        .filter(s -> isNotEmptyString(s))
        .setCompressListener(new OnCompressListener() {

          @Override
          public void onStart() {
            AppLogger.log("upload", "start");
          }

          @Override
          public void onError(Throwable error) {
            AppLogger.log("upload", error);
            // The image counts as done but is recorded as failed, and its bean never enters
            // bannerMap.
            pendingCompressions--;
            failedCompressions.add(bean);
            callSubmitUploadInfo(InfoEditViewModel.this, uploadInfo);
          }

          @Override
          public void onSuccess(File file) {
            AppLogger.logInfo("upload", file != null ? file.getAbsolutePath() : null);
            TransferObserver observer = S3Uploader.uploadBanner(file);
            if (observer != null && ((Object) observer instanceof String
                ? ((CharSequence) observer).length() != 0
                : observer instanceof Collection ? !((Collection<?>) observer).isEmpty()
                : !(observer instanceof Map) || !((Map<?, ?>) observer).isEmpty())) {
              // The id mapping and the list entry must exist before the listener is attached,
              // because onStateChanged ignores ids that are missing from bannerMap.
              bannerMap.put(observer.getId(), bean);
              getObserverList(InfoEditViewModel.this).add(observer);
              observer.setTransferListener(listener);
            }
            // Decremented after the observer is added, so this submit call still sees the running
            // transfer and returns.
            pendingCompressions--;
            callSubmitUploadInfo(InfoEditViewModel.this, uploadInfo);

          }
        }).launch();
    }


  }

  /**
   * Fetches the private banners for aid; loading, success and error all go to privateBannerData.
   */
  public final void loadBanner(String aid) {
    Intrinsics.checkNotNullParameter(aid, "aid");
    Observable call = ApiRepository.instance.getPrivateBanners(aid);

    final class BannerLoadingAction extends Lambda implements Function1 {
      public BannerLoadingAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        onSubscribe((Disposable) o);
        return Unit.INSTANCE;
      }

      public final void onSubscribe(Disposable subscription) {
        InfoEditViewModel model = InfoEditViewModel.this;
        callPostLoading(model, model.getPrivateBannerData());
      }
    }
    Function1 onSubscribeAction = new BannerLoadingAction();
    Disposable subscription = call.doOnSubscribe((o) -> {
      $forwardBanner(onSubscribeAction, o);
    }).subscribe((it) -> {
      $onBannerLoaded(this, (PrivateBannerResponse) it);
    }, new ResponseErrorObserver(getPrivateBannerData()));
    addDisposable(subscription);
  }

  /**
   * Fetches the personal info for uid; loading, success and error all go to personalInfoData.
   */
  public final void loadUserData(int uid) {
    Observable call = ApiRepository.instance.getPersonalInfo(uid);

    final class UserDataLoadingAction extends Lambda implements Function1 {
      public UserDataLoadingAction() {
        super(1);
      }

      @Override
      public Object invoke(Object o) {
        onSubscribe((Disposable) o);
        return Unit.INSTANCE;
      }

      public final void onSubscribe(Disposable subscription) {
        InfoEditViewModel model = InfoEditViewModel.this;
        callPostLoading(model, model.getPersonalInfoData());
      }
    }
    Function1 onSubscribeAction = new UserDataLoadingAction();
    Disposable subscription = call.doOnSubscribe((o) -> {
      $forwardUserData(onSubscribeAction, o);
    }).subscribe((it) -> {
      $onPersonalInfoLoaded(this, (PersonalInfoResponse) it);
    }, new ResponseErrorObserver(getPersonalInfoData()));
    addDisposable(subscription);
  }





  @Override
  public void onCleared() {
    // Each remaining transfer is deleted and its listener detached, so its callbacks no longer
    // call into this view model.
    super.onCleared();

    for (TransferObserver it : this.transferObservers) {
      S3Uploader.deleteTransfer(it.getId());
      it.cleanTransferListener();
    }

  }

  /**
   * Reading the Lazy creates the LiveData on the first call and returns the same instance after
   * that.
   */
  public final MutableLiveData<Resource2<InfoEditHeaderBean>> getInfoEditData() {
    return (MutableLiveData)this.infoEditData.getValue();
  }

  public final MutableLiveData<Resource2<NoneResponse>> getNoneResponseData() {
    return (MutableLiveData)this.noneResponseData.getValue();
  }

  public final MutableLiveData<Resource2<PersonalInfoResponse>> getPersonalInfoData() {
    return (MutableLiveData)this.personalInfoData.getValue();
  }


  /**
   * Static bridges used from inner classes and lambdas; each one only forwards to the given
   * instance.
   */
  public static final List getObserverList(InfoEditViewModel viewModel) {
    return viewModel.transferObservers;
  }

  public static final TransferObserver getObserverById(InfoEditViewModel viewModel, int id) {
    return viewModel.findObserverById(id);
  }

  public final Map<Integer, InfoEditHeaderBean> getBannerMap() {
    return bannerMap;
  }

  public final MutableLiveData<Resource2<PrivateBannerResponse>> getPrivateBannerData() {
    return (MutableLiveData)this.privateBannerData.getValue();
  }

  /**
   * The $forward helpers run the doOnSubscribe action, and the $on helpers check the response for
   * null and post it as a success to the matching LiveData.
   */
  public static final void $forwardUserData(Function1 action, Object o) {
    action.invoke(o);
  }

  public static final void $onPersonalInfoLoaded(InfoEditViewModel viewModel, PersonalInfoResponse it) {
    MutableLiveData data = viewModel.getPersonalInfoData();
    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewModel.postSuccess(data, it);
  }

  public static final void $forwardUpdate(Function1 action, Object o) {
    action.invoke(o);
  }

  public static final void $onUploadSucceeded(InfoEditViewModel viewModel, NoneResponse it) {
    MutableLiveData data = viewModel.getNoneResponseData();
    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewModel.postSuccess(data, it);
  }

  public static final void $forwardBanner(Function1 action, Object o) {
    action.invoke(o);
  }

  public static final void $onBannerLoaded(InfoEditViewModel viewModel, PrivateBannerResponse it) {
    MutableLiveData data = viewModel.getPrivateBannerData();
    Intrinsics.checkNotNullExpressionValue(it, "it");
    viewModel.postSuccess(data, it);
  }

  /**
   * Called from the compression and transfer callbacks to re-check whether the save can proceed.
   */
  public static final void callSubmitUploadInfo(InfoEditViewModel mine, UploadInfo info) {
    mine.submitUploadInfo(info);
  }

  public static final void callPostLoading(InfoEditViewModel mine, MutableLiveData it) {
    mine.postLoading(it);
  }

  public static final void callPostValue(InfoEditViewModel mine, MutableLiveData it, Object data) {
    mine.postSuccess(it, data);
  }

  /**
   * Predicate for the Luban filter: true for a path that is neither null nor empty.
   */
  public static final boolean isNotEmptyString(String it) {
    return !TextUtils.isEmpty((CharSequence)it);
  }
}
