/*
 * Drives the gift screen. fetchGiftList loads the gift list, shows it and then starts one download
 * per gift through downloadGifts, and each result updates that gift's state in the view by rid and
 * position. sendGift records an analytics event and posts a send request. On success it builds a
 * local gift record with a negative bean amount and pushes it to the view like an incoming gift.
 * Every subscription is registered through addDisposable.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.model.GiftSystemBean;
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel;
import com.vallavan.hktk.videochat.model.RequestFactory;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.SendGiftResponse;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import java.util.HashMap;

public class GiftPresenter extends BasePresenter<GiftView> implements GiftCallback {

    public GiftModel giftModel;

    public GiftPresenter(GiftView view, GiftModel model) {
        super(view);
        giftModel = model;
        // Links the view back to this presenter after giftModel is set, so the view can call in at
        // once.
        getView().setPresenter(this);
    }

    public void downloadGifts(GiftSystemResponse response) {
        if (response == null) {
            return;
        }
        // A missing or empty list starts no downloads.
        if (response.list == null || response.list.size() == 0) {
            return;
        }
        for (int i = 0; i < response.list.size(); i++) {
            GiftSystemBean giftSystemBean = response.list.get(i);
            // Stores the list index on the bean so the result handlers can report it with the rid.
            giftSystemBean.position = i;
            addDisposable(giftModel.downloadGift(giftSystemBean)
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(throwable -> {
                        GiftDownloadResult result = new GiftDownloadResult();
                        result.rid = giftSystemBean.rid;
                        result.position = giftSystemBean.position;
                        // 1 marks a failed download
                        result.status = 1;
                        return Observable.just(result);
                    })
                    .compose(SchedulerProvider2.<GiftDownloadResult>ui())
                    .subscribe(result -> {
                        // 2 marks a finished download
                        if (result.status == 2) {
                            getView().updateGiftDownloadState(true, result.rid, result.position);
                        } else {
                            getView().updateGiftDownloadState(false, result.rid, result.position);
                        }
                    }, new ErrorHandler() {
                        @Override
                        public void showError(int code, String message) {
                            AppLogger.logMessage(message);
                            getView().updateGiftDownloadState(true, giftSystemBean.rid, giftSystemBean.position);
                        }
                    }));
        }
    }

    public final void pushReceivedGift(ReceiveGiftPushModel pushModel) {
        getView().addReceivedGift(pushModel);
        getView().refreshGifts();
    }

    @Override
    public void downloadGift(GiftSystemBean bean) {
        // Unlike downloadGifts, no subscribeOn or error-to-result mapping is applied here, and
        // stream errors reach an empty handler.
        addDisposable(giftModel.downloadGift(bean)
                .compose(SchedulerProvider2.<GiftDownloadResult>ui())
                .subscribe(result -> {
                    if (result.status == 2) {
                        getView().updateGiftDownloadState(true, bean.rid, bean.position);
                    } else {
                        getView().updateGiftDownloadState(false, bean.rid, bean.position);
                        // Logs the non-2 status together with rid and position.
                        AppLogger.logError("Gift","download gift error=" + result.status + " rid=" + bean.rid + " pos" + bean.position);
                    }
                }, new ErrorHandler() {
                    @Override
                    public void showError(int code, String message) {
                        // errors are ignored here
                    }
                }));
    }

    @Override
    public void fetchGiftList() {
        getView().showLoading();
        addDisposable(giftModel.fetchGiftList()
                .subscribe(giftSystemResponse -> {
                    getView().hideLoading();
                    getView().showGifts(giftSystemResponse);
                    // Downloads start only after showGifts, using the same response the view
                    // received.
                    downloadGifts(giftSystemResponse);
                }, new ErrorHandler() {
                    @Override
                    public void showError(int code, String message) {
                        getView().hideLoading();
                        getView().showFetchError(message);
                    }
                }));
    }

    @Override
    public void sendGift(GiftSystemBean bean, int number, String userNote, int giftNum, final FragmentActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        // The count is sent as a string, and the event name is gift_send_ followed by the gift's
        // name.
        map.put("num",number + "");
        Analytics.getInstance().trackEvent("gift_send_" + bean.name,map);
        getView().showSendLoading();
        addDisposable(giftModel.sendGift(RequestFactory.createSendGiftRequest(bean, number, userNote, giftNum))
                .subscribe(giftResponse -> {
                    ReceiveGiftPushModel pushModel = new ReceiveGiftPushModel();
                    pushModel.giftid = bean.rid;
                    // Cost is stored as a negative bean amount, so price 10 with number 3 gives
                    // -30.
                    pushModel.beans = -(bean.price * number);
                    pushModel.gname = pushModel.giftShowName = bean.name;
                    pushModel.number = number;
                    pushModel.gicon = bean.gicon;
                    pushModel.timestamp = giftResponse.timestamp;
                    // Routes the sent gift through the received-gift path, so the view adds it and
                    // refreshes the same way.
                    pushReceivedGift(pushModel);
                }, new ErrorHandler() {
                    @Override
                    public void showError(int code, String message) {
                        getView().showSendGiftError(message);
                        // Code 1 with a non-empty message also opens a recharge dialog showing
                        // that message; other errors only show the error.
                        if (code == 1 && !TextUtils.isEmpty(message)) {
                            DialogFactory.showRechargeDialogWithText(activity, message, false);
                        }
                    }
                }));
    }

    public int pendingCount = 0;
}
