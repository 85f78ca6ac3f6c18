/*
 * Exposes one Resource2 LiveData for the unread counts, fed by a single request. The public
 * fetchUnreadMessages does not fetch by itself: it wraps the call in a JoinPoint and a
 * MainViewModelCall closure and hands them to LoginCheckAspect.checkLogin, which decides whether
 * the static body runs. The static part of the join point must exist before the first call, which
 * the static initializer ensures.
 */
package com.vallavan.hktk.videochat.mvvm.main;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.model.MessageUnread;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import io.reactivex.disposables.Disposable;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.LoginRequired;
import unnamed.MainViewModelCall;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;

/**
 * View model of the main screen: the unread counts behind the bottom bar's messages badge.
 */
public final class MainViewModel extends BaseViewModel {
    /** Set by initJoinPoints when the class loads. */
    public static JoinPoint.StaticPart fetchUnreadMessagesJoinPoint;

    /** Loading, then the counts of GET /msg/unread or the error. */
    public final MutableLiveData<Resource2<MessageUnread>> unreadLiveData = new MutableLiveData<>();

    static {
        // Runs once at class load, so fetchUnreadMessagesJoinPoint is set before any instance can
        // call fetchUnreadMessages.
        initJoinPoints();
    }

    public MutableLiveData<Resource2<MessageUnread>> getUnreadLiveData() {
        return this.unreadLiveData;
    }

    /**
     * Asks for the unread counts; runs only for a logged-in user (the login check decides).
     */
    @LoginRequired
    public void fetchUnreadMessages() {
        try {
            // This view model is passed as both the executing object and the target of the join
            // point.
            JoinPoint joinPoint = Factory.makeJP(fetchUnreadMessagesJoinPoint, this, this);
            // The receiver and the join point travel in this order in the closure's argument
            // array.
            Object[] args = {this, joinPoint};
            LoginCheckAspect.aspectOf().checkLogin(new MainViewModelCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the check or the body throws, checked or not, passes up unchanged rather
            // than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of fetchUnreadMessages, reached through MainViewModelCall once the login check passes.
     */
    public static void fetchUnreadMessages(MainViewModel model, JoinPoint joinPoint) {
        // Loading is posted first; a success posts the counts and a failure goes to
        // ResponseErrorObserver on the same LiveData.
        Disposable disposable = ApiRepository.INSTANCE.getUnreadMessages()
                .doOnSubscribe(d -> model.postLoading(model.getUnreadLiveData()))
                .subscribe(response -> model.postSuccess(model.getUnreadLiveData(), response),
                        new ResponseErrorObserver(model.getUnreadLiveData()));
        // The subscription is tied to the model passed in, since this static body has no receiver
        // of its own.
        model.addDisposable(disposable);
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("MainViewModel.kt", MainViewModel.class);
        // Describes the execution of fetchUnreadMessages with no parameters and a void result;
        // this static part is what fetchUnreadMessages builds each join point from.
        fetchUnreadMessagesJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "fetchUnreadMessages", "com.vallavan.hktk.videochat.mvvm.main.MainViewModel",
                        "", "", "", "void"), 0);
    }
}
