/*
 * Fetches the policy list for a language code and publishes the request's progress on one lazily
 * created LiveData. fetchPolicyLanguage does not run the request itself: it packages the call as
 * an AspectJ join point and hands it to LoginCheckAspect.checkLogin. fetchPolicyLanguageBody
 * subscribes to ApiRepository and posts a loading state when subscribed, then either a success
 * state carrying the list or the error through ResponseErrorObserver. All of these go to the
 * LiveData the activity observes.
 */
package com.vallavan.hktk.videochat.mvvm.me.policy;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.model.response.PolicyResponse;

import java.util.List;

import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.LoginRequired;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ProceedingClosure;
import unnamed.Resource2;
import unnamed.ResponseErrorObserver;

public final class PolicyViewModel extends BaseViewModel {
    /**
     * Built once in the static initializer from fetchPolicyLanguage's name, declaring class,
     * String parameter and void return, and reused to make the JoinPoint on every call.
     */
    public static JoinPoint.StaticPart fetchPolicyLanguageStaticPart;
    /**
     * The LiveData is created on the first getPolicyLiveData call, and the same instance is
     * returned after that, so the posts and the observer meet on one object.
     */
    public final Lazy policyLiveData$delegate = LazyKt.lazy(PolicyViewModel$LiveDataInitializer.INSTANCE);

    static {
        initJoinPoints();
    }

    // Original body of fetchPolicyLanguage, run by the login check advice.
    public static final void fetchPolicyLanguageBody(PolicyViewModel model, String str, JoinPoint joinPoint) {
        Intrinsics.checkNotNullParameter(str, "languageCode");
        Function1 onSubscribe = new PolicyViewModel$SubscribeAction(model);
        // doOnSubscribe posts loading before any result arrives. The success path posts the list,
        // and errors go to a ResponseErrorObserver bound to the same LiveData.
        Disposable subscribe = ApiRepository.INSTANCE.getPolicyLanguage(str).doOnSubscribe(o -> invokeOnSubscribe(onSubscribe, o)).subscribe(list -> postPolicies(model, list), new ResponseErrorObserver(model.getPolicyLiveData()));
        Intrinsics.checkNotNullExpressionValue(subscribe, "@CheckLogin\n    fun fetc\u2026iveData))\n        )\n    }");
        model.addDisposable(subscribe);
    }

    public static final void postPolicies(PolicyViewModel policyViewModel, List list) {
        Intrinsics.checkNotNullParameter(policyViewModel, "this$0");
        MutableLiveData<Resource2<List<PolicyResponse>>> policyLiveData = policyViewModel.getPolicyLiveData();
        Intrinsics.checkNotNullExpressionValue(list, "it");
        policyViewModel.postSuccess(policyLiveData, list);
    }

    /**
     * Adapts the Kotlin Function1 to the doOnSubscribe callback and discards its Unit result.
     */
    public static final void invokeOnSubscribe(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o);
    }

    public static final void accessRefreshLiveData(PolicyViewModel model, MutableLiveData data) {
        model.postLoading(data);
    }

    public static void initJoinPoints() {
        Factory factory;
        fetchPolicyLanguageStaticPart = (factory = new Factory("PolicyViewModel.kt", PolicyViewModel.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("11", "fetchPolicyLanguage", "com.vallavan.hktk.videochat.mvvm.me.policy.PolicyViewModel",
                "java.lang.String", "languageCode", "", "void"), 0);
    }

    public final MutableLiveData<Resource2<List<PolicyResponse>>> getPolicyLiveData() {
        return (MutableLiveData) this.policyLiveData$delegate.getValue();
    }

    // Routes the call through LoginCheckAspect, which runs the body.
    @LoginRequired
    public final void fetchPolicyLanguage(String str) {
        try {
            // Uses this as both the executing object and the target, with the language code as the
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(fetchPolicyLanguageStaticPart, this, this, str);
            LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
            Object[] args = {this, str, joinPoint};
            // The closure receives the view model, the code and the join point in that order,
            // which matches fetchPolicyLanguageBody's parameters.
            aspect.checkLogin(new ProceedingClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // rethrow never returns normally. The throw here only satisfies the compiler, and the
            // caught throwable, checked or unchecked, propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares no checked
     * exceptions, without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
