package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * What a call waiting screen ({@link CallWaitView}) asks of its presenter.
 */
public interface CallPresenter {

    /** Loads the peer's profile and hands it to showUserInfo. */
    void fetchUserInfo(String aid);

    /** Asks the server to start a call of the given type (0 video, 1 voice) from fromType 1 or 2. */
    void requestVideoChat(String aid, int type, int fromType);

    /** Starts the wait for the peer's answer; when it runs out the view gets onCallTimeout. */
    void registerWaitForResponseDisposable();

    /** Stops the wait for the peer's answer. */
    void unregisterWaitForResponseDisposable();

    /** Keeps the disposable so that release disposes of it. */
    void trackDisposable(Disposable disposable);

    /** Tells the server that this user's pending calls are void for lack of gold. */
    void reportMoneyNotEnough();

    /** Loads hosts to call instead of aid. */
    void getRecommendHost(String aid);

    /** Ends an unanswered call cid with aid after the wait ran out. */
    void onCallCanceled(String aid, String cid);

    /** The caller hangs up call cid before aid answered. */
    void cancelCall(String aid, String cid);

    /** The callee declines call cid from aid. */
    void refuseCall(String aid, String cid);

    /** Disposes of every running request and timer; the view is dropped. */
    void release();
}
