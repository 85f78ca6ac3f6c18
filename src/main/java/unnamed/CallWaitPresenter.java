/*
 * Presenter of a call waiting screen, bound to its view at construction. Requests, the answer
 * timer and the IM hang-up commands all report back through view methods. Every view call is
 * guarded because release sets the view to null. All subscriptions go into one
 * CompositeDisposable, so release cancels requests and the timer together. The timer is also kept
 * in its own field so it can be stopped alone.
 */
package unnamed;

import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter of the call waiting screens. It binds itself to the view on construction, talks to
 * the API for the call request, the peer's profile and recommended hosts, and sends the
 * hang-up commands over IM.
 */
public class CallWaitPresenter implements CallPresenter {
    /** How long the waiting screen waits for the peer to answer. */
    public static final long WAIT_FOR_RESPONSE_SECONDS = 30L;
    /** Hang-up reasons of video-chat command 2. */
    public static final int REASON_CANCEL = 1;
    public static final int REASON_REFUSE = 2;
    public static final int REASON_NO_ANSWER = 3;

    public CallWaitView view;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public Disposable waitForResponseDisposable;

    public CallWaitPresenter(CallWaitView view) {
        // The view gets its presenter from this call, so constructing the presenter is what wires
        // the two together.
        this.view = view;
        view.bindPresenter(this);
    }

    @Override
    public void fetchUserInfo(String aid) {
        // Results can arrive after release, so each callback checks that the view is still set.
        trackDisposable(ApiRepository.INSTANCE.getUserInfo(aid).subscribe(userInfo -> {
            if (this.view != null) {
                this.view.showUserInfo(userInfo);
            }
        }, new ErrorHandler() {
            @Override
            public void showError(int code, String msg) {
                if (CallWaitPresenter.this.view != null) {
                    CallWaitPresenter.this.view.showMessage(msg);
                }
            }
        }));
    }

    /**
     * The server's call record replaces the local one; it is marked as placed by this user.
     */
    @Override
    public void requestVideoChat(String aid, int type, int fromType) {
        trackDisposable(ApiServiceFactory.getService().requestChat(aid, type, null, fromType)
                .compose(ResultTransformer.<VideoChatMsg>handleResult())
                .compose(SchedulerProvider2.<VideoChatMsg>applySchedulers())
                .subscribe(chatMsg -> {
                    // fromType is taken from this request's own argument, not from the server's
                    // reply.
                    chatMsg.isSelfCaller = true;
                    chatMsg.fromType = fromType;
                    if (this.view != null) {
                        this.view.onChatStartSuccess(chatMsg);
                    }
                }, new ErrorHandler() {
                    @Override
                    public void showError(int code, String msg) {
                        if (CallWaitPresenter.this.view != null) {
                            CallWaitPresenter.this.view.onChatStartFailed(code, msg, type);
                        }
                    }
                }));
    }

    /**
     * A second call while a wait runs does nothing, so the wait is never restarted.
     */
    @Override
    public void registerWaitForResponseDisposable() {
        if (this.waitForResponseDisposable != null) {
            return;
        }
        this.waitForResponseDisposable = RxTimer.timer(WAIT_FOR_RESPONSE_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // The field is cleared before the view is told, so onCallTimeout may start a
                    // new wait.
                    this.waitForResponseDisposable = null;
                    if (this.view != null) {
                        this.view.onCallTimeout();
                    }
                });
        // Adding the timer to the shared container makes release cancel a pending timeout.
        this.disposables.add(this.waitForResponseDisposable);
    }

    @Override
    public void unregisterWaitForResponseDisposable() {
        if (this.waitForResponseDisposable != null) {
            // CompositeDisposable.remove also disposes of the timer, so onCallTimeout will not
            // fire.
            this.disposables.remove(this.waitForResponseDisposable);
            this.waitForResponseDisposable = null;
        }
    }

    @Override
    public void trackDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    /**
     * Fire and forget: the reply is only logged.
     */
    @Override
    public void reportMoneyNotEnough() {
        trackDisposable(ApiServiceFactory.getService().getInvalidRequests()
                .compose(SchedulerProvider2.applySchedulers())
                .subscribe(response -> AppLogger.info("CallWait", "invalid request reported"),
                        throwable -> AppLogger.info("CallWait", "invalid request report failed " + throwable)));
    }

    /**
     * A failure, like an empty list, leaves the caller with onNoAnswer.
     */
    @Override
    public void getRecommendHost(String aid) {
        trackDisposable(ApiServiceFactory.getService().getRecommendations(aid)
                .compose(ResultTransformer.<UserListResponse>handleResult())
                .compose(SchedulerProvider2.<UserListResponse>applySchedulers())
                .subscribe(response -> {
                    if (this.view == null) {
                        return;
                    }
                    // A null or empty list is treated as no answer, the same as a failed request.
                    if (response.list == null || response.list.isEmpty()) {
                        this.view.onNoAnswer();
                    } else {
                        this.view.showRecommendHostDialog(response);
                    }
                }, new ErrorHandler() {
                    @Override
                    public void showError(int code, String msg) {
                        if (CallWaitPresenter.this.view != null) {
                            CallWaitPresenter.this.view.onNoAnswer();
                        }
                    }
                }));
    }

    @Override
    public void onCallCanceled(String aid, String cid) {
        // The timer is stopped first, so a late timeout cannot follow the hang-up.
        unregisterWaitForResponseDisposable();
        // Command 2 is the hang-up, and the reason tells the peer why; here the reason is that
        // nobody answered.
        ImClientManager.getInstance().sendVideoChatCommand(2, cid, aid, REASON_NO_ANSWER);
        if (this.view != null) {
            this.view.onCallNoResponse();
        }
    }

    @Override
    public void cancelCall(String aid, String cid) {
        // Sent with REASON_CANCEL; refuseCall below differs only in sending REASON_REFUSE.
        ImClientManager.getInstance().sendVideoChatCommand(2, cid, aid, REASON_CANCEL);
        if (this.view != null) {
            this.view.onChatCancelled();
        }
    }

    @Override
    public void refuseCall(String aid, String cid) {
        ImClientManager.getInstance().sendVideoChatCommand(2, cid, aid, REASON_REFUSE);
        if (this.view != null) {
            this.view.onChatCancelled();
        }
    }

    @Override
    public void release() {
        // clear disposes of every tracked subscription but keeps the container usable. The field
        // is cleared too, so a later register starts a fresh timer.
        this.waitForResponseDisposable = null;
        this.disposables.clear();
        // Dropping the view turns any callback that still runs into a no-op.
        this.view = null;
    }
}
