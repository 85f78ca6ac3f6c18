/*
 * Guards the app's screen navigation behind a login check. Most public navigation methods build an
 * AspectJ JoinPoint from a static part prepared in initJoinPoints and pass it to a matching static
 * check method. That method reads the LoginRequired annotation off the reflected method. It runs
 * the matching body method when AppConfig reports a login, and otherwise calls onLoginRequired
 * with the annotation's userDefine value. Body methods start activities, open external apps or log
 * analytics events. The only shared state is the static join-point parts, which class
 * initialization fills before any navigation method can run.
 */
package com.vallavan.hktk.videochat.aop.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.mvp.video.call.agora.AgoraVideoChatActivity;
import com.vallavan.hktk.videochat.mvvm.activity.WatchlistActivity;
import com.vallavan.hktk.videochat.mvvm.block.BlackListActivity;
import com.vallavan.hktk.videochat.mvvm.calls.history.CallHistoryActivity;
import com.vallavan.hktk.videochat.mvvm.daily.DailyRewardActivity;
import com.vallavan.hktk.videochat.mvvm.home.UserHomePageActivity;
import com.vallavan.hktk.videochat.mvvm.info.UserInfoEditActivity;
import com.vallavan.hktk.videochat.mvvm.info.UserInfoEditBannerActivity;
import com.vallavan.hktk.videochat.mvvm.luckyspin.LuckyWheelActivity;
import com.vallavan.hktk.videochat.mvvm.luckyspin.vip.PremiumLuckyWheelActivity;
import com.vallavan.hktk.videochat.mvvm.me.vip.TimoVipActivity;
import com.vallavan.hktk.videochat.mvvm.msg.chat.ChatActivity;
import com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareActivity;
import com.vallavan.hktk.videochat.mvvm.msg.customer.CustomerCareMessageActivity;
import com.vallavan.hktk.videochat.mvvm.msg.notifications.SystemNotificationsActivity;
import com.vallavan.hktk.videochat.mvvm.quickreply.QuickReplyActivity;
import com.vallavan.hktk.videochat.mvvm.reply.AutoReplyActivity;
import com.vallavan.hktk.videochat.mvvm.store.RechargeDialogActivity;
import com.vallavan.hktk.videochat.mvvm.store.RechargeGclidDialogActivity;
import com.vallavan.hktk.videochat.mvvm.store.StoreActivity;
import com.vallavan.hktk.videochat.mvvm.today.PublishStatusActivity;
import com.vallavan.hktk.videochat.mvvm.vip.VipDetailActivity;
import com.vallavan.hktk.videochat.mvvm.wallet.WalletActivity;

import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.Analytics;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import unnamed.LoginRequired;
import org.aspectj.lang.reflect.MethodSignature;
import unnamed.ToastUtil;

/**
 * Has no instance fields, so any instance behaves the same; the singleton only gives callers one
 * shared entry point, and "this" is used only as the object recorded in each join point.
 */
public class LoginManager {
    /**
     * Filled lazily by getInstance; stays null until the first call.
     */
    public static LoginManager instance;

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists. The
     * inner test, under the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Login state is read from AppConfig on every call and not cached here, so a login or logout
     * takes effect on the next navigation attempt.
     */
    public boolean isLoggedIn() {
        return AppConfig.INSTANCE.isLoggedIn();
    }

    /**
     * 未登录
     *
     * @param userDefine
     */
    public void onLoginRequired(int userDefine) {
        // Only userDefine 1 shows the login prompt; any other value leaves the blocked navigation
        // doing nothing at all. toHomePage's annotation sets no userDefine, so its logged-out
        // behaviour follows the annotation's default.
        if (userDefine == 1) {
            // The prompt goes through the application object, so it does not depend on the Context
            // the navigation call received.
            App.getInstance().showLoginPrompt();
        }
    }

    /**
     * @param context context
     */
    @LoginRequired(userDefine = 1)
    public void goInfoEdit(Context context) {
        // makeJP receives the static part, this as both current object and target, then the call's
        // own arguments; the join point carries them so the check method can reach the signature.
        JoinPoint joinPoint = Factory.makeJP(infoEditPoint, this, this, context);
        // The same join point is passed twice, the second time cast to ProceedingJoinPoint; the
        // cast relies on the object makeJP returns also implementing that interface, and the check
        // method reads the signature from that argument.
        checkInfoEdit(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * @param context
     */
    @LoginRequired(userDefine = 1)
    public void goInfoBanner(Context context) {
        // Uses infoBannerPoint, whose signature string names goInfoBanner, so the check finds this
        // method's annotation and not goInfoEdit's.
        JoinPoint joinPoint = Factory.makeJP(infoBannerPoint, this, this, context);
        // checkInfoBanner decides between UserInfoEditBannerActivity and the login prompt; nothing
        // here runs after it.
        checkInfoBanner(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 登陆检查
     *
     * @param context context
     */
    @LoginRequired
    public void toHomePage(Context context) {
        // The homePagePoint signature must keep naming toHomePage(Context); otherwise the
        // reflective lookup in checkHomePage cannot find this annotation.
        JoinPoint joinPoint = Factory.makeJP(homePagePoint, this, this, context);
        // When logged out, checkHomePage passes this method's annotation value to onLoginRequired,
        // which shows the prompt only for 1.
        checkHomePage(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 跳转查看用户个人主页
     *
     * @param context context
     * @param aid     aid
     */
    @LoginRequired(userDefine = 1)
    public void toUserPage(Context context, String aid) {
        // The aid argument is recorded in the join point after the context, matching the
        // "context:aid" order declared for userPagePoint.
        JoinPoint joinPoint = Factory.makeJP(userPagePoint, this, this, context, aid);
        // checkUserPage forwards aid unchanged to the body, which drops the call when aid is null.
        checkUserPage(this, context, aid, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * @param context context
     */
    @LoginRequired(userDefine = 1)
    public void toLuckySpin(Context context) {
        // luckySpinPoint ties this call to the toLuckySpin signature built in initJoinPoints.
        JoinPoint joinPoint = Factory.makeJP(luckySpinPoint, this, this, context);
        // The analytics event in the body is logged only if the check lets the call through, so
        // logged-out taps are not counted.
        checkLuckySpin(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toPremiumLuckyWheel(Context context) {
        // premiumLuckyWheelPoint is a separate static part from luckySpinPoint, so the two wheels
        // are checked against their own annotations.
        JoinPoint joinPoint = Factory.makeJP(premiumLuckyWheelPoint, this, this, context);
        // Passes control to checkPremiumLuckyWheel; no fallback screen is opened when the user is
        // logged out.
        checkPremiumLuckyWheel(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 客服
     *
     * @param context context
     */
    @LoginRequired(userDefine = 1)
    public void toCustomerCare(Context context) {
        // customerCarePoint resolves back to toCustomerCare(Context) for the annotation lookup.
        JoinPoint joinPoint = Factory.makeJP(customerCarePoint, this, this, context);
        // The body delegates to CustomerCareActivity's own starter, so any extras it needs are set
        // there.
        checkCustomerCare(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toCustomerCareMessage(Context context) {
        // Uses customerCareMessagePoint, distinct from customerCarePoint, though both take only a
        // Context.
        JoinPoint joinPoint = Factory.makeJP(customerCareMessagePoint, this, this, context);
        // checkCustomerCareMessage runs the message-screen body only for a logged-in user.
        checkCustomerCareMessage(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 客服
     *
     * @param context context
     */
    @LoginRequired(userDefine = 1)
    public void toWhatsApp(Context context) {
        // whatsAppPoint names toWhatsApp, while the body it guards is goWhatsApp_aroundBody18;
        // only the signature string has to match this method.
        JoinPoint joinPoint = Factory.makeJP(whatsAppPoint, this, this, context);
        // A missing WhatsApp install is handled inside the body with a toast, after the login
        // check has passed.
        checkWhatsApp(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * 充值
     *
     * @param context context
     * @param get2000 为 true 时打开 {@link RechargeGclidDialogActivity}
     */
    @LoginRequired(userDefine = 1)
    public void toRecharge(FragmentActivity context, boolean get2000) {
        // Conversions.booleanObject boxes get2000, because join-point arguments are held as
        // objects.
        JoinPoint joinPoint = Factory.makeJP(rechargePoint, this, this, context,
                Conversions.booleanObject(get2000));
        // The raw boolean, not the boxed copy, is what reaches the body and picks the recharge
        // dialog.
        checkRecharge(this, context, get2000, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toBlockRecord(Context context) {
        // blockRecordPoint names toBlockRecord(Context) for the reflective annotation lookup.
        JoinPoint joinPoint = Factory.makeJP(blockRecordPoint, this, this, context);
        // checkBlockRecord gates the start of the block list screen.
        checkBlockRecord(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toAutoReply(Context context) {
        // autoReplyPoint must keep the toAutoReply name and Context parameter so the check can
        // resolve this method.
        JoinPoint joinPoint = Factory.makeJP(autoReplyPoint, this, this, context);
        // On success the body starts AutoReplyActivity through its own static starter.
        checkAutoReply(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toQuickReply(Context context) {
        // quickReplyPoint plays the same role for toQuickReply.
        JoinPoint joinPoint = Factory.makeJP(quickReplyPoint, this, this, context);
        // checkQuickReply either starts QuickReplyActivity or hands the annotation value to
        // onLoginRequired.
        checkQuickReply(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toDailyReward(Context context) {
        // dailyRewardPoint names toDailyReward(Context).
        JoinPoint joinPoint = Factory.makeJP(dailyRewardPoint, this, this, context);
        // The body opens the daily reward screen only after isLoggedIn returns true.
        checkDailyReward(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void goCallsRecord(Context context) {
        // callsRecordPoint matches goCallsRecord; the method name differs from the activity it
        // opens, so look for the signature string when renaming.
        JoinPoint joinPoint = Factory.makeJP(callsRecordPoint, this, this, context);
        // checkCallsRecord guards the call history screen.
        checkCallsRecord(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toStore(FragmentActivity context) {
        // storePoint describes the one-argument overload; its parameter list
        // "androidx.fragment.app.FragmentActivity" is what keeps it apart from the two-argument
        // toStore.
        JoinPoint joinPoint = Factory.makeJP(storePoint, this, this, context);
        // If allowed, the body re-enters the two-argument toStore, so a logged-in user passes the
        // login check twice on this path.
        checkStore(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toStore(FragmentActivity context, boolean shouldFinish) {
        // storeFinishPoint lists FragmentActivity and boolean, so the reflective lookup resolves
        // to this overload; shouldFinish is boxed for the join point.
        JoinPoint joinPoint = Factory.makeJP(storeFinishPoint, this, this, context,
                Conversions.booleanObject(shouldFinish));
        // The primitive shouldFinish is forwarded so the body can decide whether to close the
        // calling activity.
        checkStoreAndFinish(this, context, shouldFinish, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void systemNotifications(Context context) {
        // systemNotificationsPoint names systemNotifications(Context).
        JoinPoint joinPoint = Factory.makeJP(systemNotificationsPoint, this, this, context);
        // The body defers to SystemNotificationsActivity's own starter once the check passes.
        checkSystemNotifications(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void goPublishStatus(Context context) {
        // publishStatusPoint ties this call to goPublishStatus(Context).
        JoinPoint joinPoint = Factory.makeJP(publishStatusPoint, this, this, context);
        // checkPublishStatus opens the publish screen or triggers the login prompt, never both.
        checkPublishStatus(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toVipDetail(Context context) {
        // vipDetailPoint names toVipDetail(Context).
        JoinPoint joinPoint = Factory.makeJP(vipDetailPoint, this, this, context);
        // The VIP detail screen opens through a plain explicit intent in the body.
        checkVipDetail(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void goFollowers(Context context) {
        // followersPoint and followingPoint share the same parameter list and differ only by
        // method name.
        JoinPoint joinPoint = Factory.makeJP(followersPoint, this, this, context);
        // The body opens WatchlistActivity with title 1; goFollowing opens the same activity with
        // 0.
        checkFollowers(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void goFollowing(Context context) {
        // followingPoint must keep naming goFollowing, or the lookup would miss this method's
        // annotation.
        JoinPoint joinPoint = Factory.makeJP(followingPoint, this, this, context);
        // checkFollowing passes control to the body that sends title 0.
        checkFollowing(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void goTimoVip(Context context, boolean isStore) {
        // timoVipPoint declares Context and boolean, matching this signature; isStore is boxed for
        // the join point.
        JoinPoint joinPoint = Factory.makeJP(timoVipPoint, this, this, context,
                Conversions.booleanObject(isStore));
        // isStore travels unchanged through checkTimoVip to TimoVipActivity.start.
        checkTimoVip(this, context, isStore, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void textChat(Context context, String aid, String name, String head, boolean isCustomerCare) {
        // Five arguments are wrapped in an Object array, the makeJP form for longer argument
        // lists; the order must match "context:aid:name:head:isCustomerCare" in textChatPoint.
        JoinPoint joinPoint = Factory.makeJP(textChatPoint, this, this,
                new Object[]{context, aid, name, head, Conversions.booleanObject(isCustomerCare)});
        // All five values are forwarded raw to the body, which passes them to ChatActivity.
        checkTextChat(this, context, aid, name, head, isCustomerCare, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void videoChat(FragmentActivity context, VideoChatMsg vChatMsg) {
        // The VideoChatMsg is recorded in the join point alongside the activity, matching the two
        // types in videoChatPoint.
        JoinPoint joinPoint = Factory.makeJP(videoChatPoint, this, this, context, vChatMsg);
        // Logged-out users get the prompt and no call is placed; logged-in users reach
        // AgoraVideoChatActivity.launch.
        checkVideoChat(this, context, vChatMsg, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }


    /**
     * 钱包 （从activity跳转）
     *
     * @param context context
     */
    public void goWallet(FragmentActivity context) {
        // This overload carries no annotation and builds no join point; the login check happens in
        // the two-argument goWallet it calls, with shouldFinish false so the calling activity
        // stays open.
        goWallet(context, false);
    }


    /**
     * 钱包
     *
     * @param context     context
     * @param shouldFinish 跳转后关闭当前activity
     */
    @LoginRequired(userDefine = 1)
    public void goWallet(FragmentActivity context, boolean shouldFinish) {
        // walletPoint describes only the two-argument goWallet, the one that carries the
        // annotation; shouldFinish is boxed for the join point.
        JoinPoint joinPoint = Factory.makeJP(walletPoint, this, this, context,
                Conversions.booleanObject(shouldFinish));
        // checkWallet forwards shouldFinish so the body can close the calling activity after
        // starting the wallet.
        checkWallet(this, context, shouldFinish, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginRequired(userDefine = 1)
    public void toFaceBook(Context context) {
        // facebookPoint names toFaceBook(Context) for the annotation lookup.
        JoinPoint joinPoint = Factory.makeJP(facebookPoint, this, this, context);
        // App detection and the browser fallback happen in the body, after the login check passes.
        checkFaceBook(this, context, joinPoint, LoginCheckAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Builds every static join-point part once; the static initializer at the end of the class
     * calls it, so the parts exist before getInstance can return.
     */
    public static void initJoinPoints() {
        // The factory is labelled with the file name and this class; every part made below
        // describes a method of LoginManager.
        Factory factory = new Factory("LoginManager.java", LoginManager.class);
        // Each part pairs the "method-execution" kind with a method signature made of modifiers,
        // name, declaring type, colon-separated parameter types, matching parameter names, no
        // exceptions and a void return. The trailing int is recorded as the part's source
        // location; the check methods here do not read it.
        userPagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toUserPage", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context:java.lang.String", "context:aid", "", "void"), 87);
        // The type and parameter strings must match the real method exactly, because each check
        // method resolves them back to a Method to read its LoginRequired annotation; renaming a
        // method or changing its parameters requires editing its string here.
        homePagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toHomePage", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 97);
        callsRecordPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goCallsRecord", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 170);
        publishStatusPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goPublishStatus", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 175);
        storePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toStore", "com.vallavan.hktk.videochat.aop.login.LoginManager", "androidx.fragment.app.FragmentActivity", "context", "", "void"), 180);
        // Same name as storePoint but with an extra boolean, which is the only thing telling the
        // two toStore overloads apart during the reflective lookup.
        storeFinishPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toStore", "com.vallavan.hktk.videochat.aop.login.LoginManager", "androidx.fragment.app.FragmentActivity:boolean", "context:shouldFinish", "", "void"), 189);
        // Uses the parameter name get2000 so the names stay aligned with toRecharge's two
        // parameters.
        rechargePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toRecharge", "com.vallavan.hktk.videochat.aop.login.LoginManager", "androidx.fragment.app.FragmentActivity:boolean", "context:get2000", "", "void"), 198);
        blockRecordPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toBlockRecord", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 207);
        autoReplyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toAutoReply", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 212);
        quickReplyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toQuickReply", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 217);
        dailyRewardPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toDailyReward", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 222);
        luckySpinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toLuckySpin", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 227);
        // Only the two-argument goWallet is described, since the one-argument overload delegates
        // to it and has no join point of its own.
        walletPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goWallet", "com.vallavan.hktk.videochat.aop.login.LoginManager", "androidx.fragment.app.FragmentActivity:boolean", "context:shouldFinish", "", "void"), 110);
        premiumLuckyWheelPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toPremiumLuckyWheel", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 233);
        vipDetailPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toVipDetail", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 238);
        systemNotificationsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "systemNotifications", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 243);
        customerCarePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toCustomerCare", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 248);
        customerCareMessagePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toCustomerCareMessage", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 253);
        whatsAppPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toWhatsApp", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 257);
        // The signature names toFaceBook with a capital B, matching the method's spelling exactly.
        facebookPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toFaceBook", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 270);
        // The second parameter type is the fully qualified VideoChatMsg class name, as a
        // reflective lookup needs.
        videoChatPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "videoChat", "com.vallavan.hktk.videochat.aop.login.LoginManager", "androidx.fragment.app.FragmentActivity:com.vallavan.hktk.videochat.model.VideoChatMsg", "context:vChatMsg", "", "void"), 120);
        // Five parameter types and five names, in the same order as textChat's declaration and the
        // Object array built there.
        textChatPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "textChat", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:boolean", "context:aid:name:head:isCustomerCare", "", "void"), 134);
        followersPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goFollowers", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 140);
        followingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goFollowing", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 147);
        infoEditPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goInfoEdit", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 154);
        // Declares Context and boolean, matching goTimoVip(Context, boolean).
        timoVipPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goTimoVip", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context:boolean", "context:isStore", "", "void"), 159);
        infoBannerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "goInfoBanner", "com.vallavan.hktk.videochat.aop.login.LoginManager", "android.content.Context", "context", "", "void"), 164);
    }

    /**
     * Body for toUserPage, run only after checkUserPage allows it.
     */
    public static final void toUserPage_aroundBody0(LoginManager qual, Context context, String aid, JoinPoint thisJoinPoint) {
        // A null aid skips the launch with no prompt or message; an empty aid still opens the
        // page.
        if (aid != null) {
            Intent intent = new Intent(context, UserHomePageActivity.class);
            // UserHomePageActivity reads the profile id under the "aid" key, the same key
            // toHomePage uses for the current user.
            intent.putExtra("aid", aid);
            context.startActivity(intent);
        }
    }

    /**
     * Login gate for toUserPage; the ProceedingJoinPoint supplies the signature, and aid goes
     * unchanged to the body.
     */
    public static final void checkUserPage(LoginManager qual, Context context, String aid, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // The cast to MethodSignature holds because initJoinPoints builds every part with
        // makeMethodSig.
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // If the signature or its reflected Method is null, the body runs with no login check at
        // all.
        if (signature != null && signature.getMethod() != null) {
            // The annotation is read reflectively on every call, not cached.
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            // Missing annotation means neither the body nor the prompt runs; the call silently
            // does nothing.
            if (annotation == null) {
                return;
            }
            // Asks the singleton, not qual, for the login state; both return the same AppConfig
            // value.
            if (LoginManager.getInstance().isLoggedIn()) {
                toUserPage_aroundBody0(qual, context, aid, joinPoint);
            } else {
                // The annotation's userDefine decides whether onLoginRequired shows the prompt.
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            // Reached only when the reflective lookup failed, so the user page opens for
            // logged-out users too.
            toUserPage_aroundBody0(qual, context, aid, joinPoint);
        }
    }

    /**
     * This opens the same screen as toUserPage, but passes the current user's id from
     * UserInfo.getUid under the same "aid" key.
     */
    public static final void toHomePage_aroundBody2(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        // Unlike toUserPage, the uid is not checked for null before being put under "aid".
        intent.putExtra("aid", UserInfo.INSTANCE.getUid());
        context.startActivity(intent);
    }

    /**
     * Login gate for toHomePage, the one entry whose annotation sets no userDefine.
     */
    public static final void checkHomePage(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toHomePage_aroundBody2(qual, context, joinPoint);
            } else {
                // Whether a prompt appears here depends on the default userDefine, since
                // onLoginRequired acts only on 1.
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            // Fallback when the method cannot be resolved: the home page opens without a login
            // check.
            toHomePage_aroundBody2(qual, context, joinPoint);
        }
    }

    /**
     * Body for the two-argument goWallet.
     */
    public static final void goWallet_aroundBody4(LoginManager qual, FragmentActivity context, boolean shouldFinish, JoinPoint thisJoinPoint) {
        // The wallet is started before any finish, so the new screen is launched while the calling
        // activity is still alive.
        context.startActivity(new Intent(context, WalletActivity.class));
        // With shouldFinish true the calling activity closes, so back from the wallet does not
        // return to it.
        if (shouldFinish) {
            context.finish();
        }
    }

    /**
     * Login gate for goWallet; both one- and two-argument calls end here with the caller's
     * shouldFinish value.
     */
    public static final void checkWallet(LoginManager qual, FragmentActivity context, boolean shouldFinish, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                // Logged in: the wallet opens and the caller may finish.
                goWallet_aroundBody4(qual, context, shouldFinish, joinPoint);
            } else {
                // Logged out: the caller stays open whatever shouldFinish was.
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goWallet_aroundBody4(qual, context, shouldFinish, joinPoint);
        }
    }

    /**
     * Body for toLuckySpin.
     */
    public static final void toLuckySpin_aroundBody6(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        // The event is logged before the screen starts, so it is recorded even if starting the
        // activity fails.
        Analytics.getInstance().logEvent("enter_sign_me");
        context.startActivity(new Intent(context, LuckyWheelActivity.class));
    }

    /**
     * Login gate for toLuckySpin; a blocked call logs no analytics event.
     */
    public static final void checkLuckySpin(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toLuckySpin_aroundBody6(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toLuckySpin_aroundBody6(qual, context, joinPoint);
        }
    }

    /**
     * Body for toPremiumLuckyWheel; unlike the ordinary wheel it logs no event.
     */
    public static final void toPremiumLuckyWheel_aroundBody8(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        context.startActivity(new Intent(context, PremiumLuckyWheelActivity.class));
    }

    /**
     * Login gate for the premium wheel, resolved through premiumLuckyWheelPoint.
     */
    public static final void checkPremiumLuckyWheel(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toPremiumLuckyWheel_aroundBody8(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toPremiumLuckyWheel_aroundBody8(qual, context, joinPoint);
        }
    }

    /**
     * Body for toVipDetail; a plain explicit intent with no extras.
     */
    public static final void toVipDetail_aroundBody10(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        context.startActivity(new Intent(context, VipDetailActivity.class));
    }

    /**
     * Login gate for toVipDetail.
     */
    public static final void checkVipDetail(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toVipDetail_aroundBody10(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toVipDetail_aroundBody10(qual, context, joinPoint);
        }
    }

    /**
     * Body for systemNotifications; the activity's own static starter builds the intent.
     */
    public static final void systemNotifications_aroundBody12(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        SystemNotificationsActivity.startActivity(context);
    }

    /**
     * Login gate for systemNotifications.
     */
    public static final void checkSystemNotifications(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                systemNotifications_aroundBody12(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            systemNotifications_aroundBody12(qual, context, joinPoint);
        }
    }

    /**
     * Body for toCustomerCare.
     */
    public static final void toCustomerCare_aroundBody14(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        CustomerCareActivity.startActivity(context);
    }

    /**
     * Login gate for toCustomerCare.
     */
    public static final void checkCustomerCare(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toCustomerCare_aroundBody14(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toCustomerCare_aroundBody14(qual, context, joinPoint);
        }
    }

    /**
     * Body for toCustomerCareMessage.
     */
    public static final void toCustomerCareMessage_aroundBody16(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        CustomerCareMessageActivity.startActivity(context);
    }

    /**
     * Login gate for toCustomerCareMessage, resolved through customerCareMessagePoint.
     */
    public static final void checkCustomerCareMessage(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toCustomerCareMessage_aroundBody16(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toCustomerCareMessage_aroundBody16(qual, context, joinPoint);
        }
    }

    /**
     * Body for toWhatsApp: opens a chat in the WhatsApp app through a VIEW intent on a send URL.
     */
    public static final void goWhatsApp_aroundBody18(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        // "android.intent.action.VIEW" is the value of Intent.ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW");
        // Pinning the package stops a browser from handling the https URL; without WhatsApp
        // installed, no activity matches.
        intent.setPackage("com.whatsapp");
        // The number in the URL is fixed, so every user is sent to the same chat.
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+15550100100"));

        try {
            // Throws ActivityNotFoundException when no WhatsApp activity handles the intent.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The failure becomes a toast instead of reaching the caller.
            ToastUtil.show("Please install Whatsapp.");
        }
    }

    /**
     * Login gate for toWhatsApp; the body it runs is named goWhatsApp_aroundBody18.
     */
    public static final void checkWhatsApp(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goWhatsApp_aroundBody18(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goWhatsApp_aroundBody18(qual, context, joinPoint);
        }
    }

    /**
     * Body for toFaceBook. It tries the Facebook app and falls back to the page in a browser.
     */
    public static final void toFaceBook_aroundBody20(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        try {
            // getApplicationInfo throws NameNotFoundException when the app is not installed; that
            // and the disabled case both end in the catch below.
            if (!context.getPackageManager().getApplicationInfo("com.facebook.katana", 0).enabled) {
                throw new Exception("Facebook is disabled");
            }

            // The page id is fixed and repeated in the fallback URL, so changing it means changing
            // both places.
            String facebookPageID = "123456789012345";
            String facebookUrl = "https://www.facebook.com/" + facebookPageID;
            String facebookUrlScheme;
            // The installed app's versionCode picks which deep-link form to build.
            int versionCode = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                facebookUrlScheme = "fb://facewebmodal/f?href=" + facebookUrl;
            } else {
                facebookUrlScheme = "fb://page/" + facebookPageID;
            }

            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(facebookUrlScheme));
            // If no activity handles the fb scheme, the ActivityNotFoundException is also caught
            // and the browser fallback runs.
            context.startActivity(intent);
        } catch (Exception e) {
            // Outside the try, so if no activity can view the web URL either, that exception
            // reaches the caller.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/123456789012345")));
        }
    }

    /**
     * Login gate for toFaceBook.
     */
    public static final void checkFaceBook(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toFaceBook_aroundBody20(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toFaceBook_aroundBody20(qual, context, joinPoint);
        }
    }

    /**
     * Body for videoChat: starts the call screen, then logs which kind of call was started.
     */
    public static final void videoChat_aroundBody22(LoginManager qual, FragmentActivity context, VideoChatMsg vChatMsg, JoinPoint thisJoinPoint) {
        // A debug log line under the "VideoChat" tag marks the launch.
        AppLogger.log("VideoChat", "videoChat startActivity");
        // The message is passed on as-is; the third argument is fixed to false for every call made
        // here.
        AgoraVideoChatActivity.launch(context, vChatMsg, false);

        // type 为 0 时为视频通话，其余为语音通话
        if (vChatMsg.type == 0){
            // Logged after the launch, and vChatMsg.type is read here, so vChatMsg must be
            // non-null.
            Analytics.getInstance().logEvent("chat_video_chat_start");
        }else{
            Analytics.getInstance().logEvent("chat_voice_chat_start");
        }
    }

    /**
     * Login gate for videoChat; a blocked call starts no activity and logs no event.
     */
    public static final void checkVideoChat(LoginManager qual, FragmentActivity context, VideoChatMsg vChatMsg, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                videoChat_aroundBody22(qual, context, vChatMsg, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            videoChat_aroundBody22(qual, context, vChatMsg, joinPoint);
        }
    }

    /**
     * Body for textChat.
     */
    public static final void textChat_aroundBody24(LoginManager qual, Context context, String aid, String name, String head, boolean isCustomerCare, JoinPoint thisJoinPoint) {
        // An empty string fills the fourth ChatActivity argument; the other values come straight
        // from the caller.
        ChatActivity.startActivity(context, aid, name, head, "", isCustomerCare);
    }

    /**
     * Login gate for textChat; all five arguments pass through unchanged.
     */
    public static final void checkTextChat(LoginManager qual, Context context, String aid, String name, String head, boolean isCustomerCare, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                textChat_aroundBody24(qual, context, aid, name, head, isCustomerCare, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            textChat_aroundBody24(qual, context, aid, name, head, isCustomerCare, joinPoint);
        }
    }

    /**
     * Body for goFollowers.
     */
    public static final void goFollowers_aroundBody26(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(context, WatchlistActivity.class);
        // "title" 1 is the followers value; goFollowing sends 0 to the same WatchlistActivity.
        intent.putExtra("title", 1);
        context.startActivity(intent);
    }

    /**
     * Login gate for goFollowers.
     */
    public static final void checkFollowers(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goFollowers_aroundBody26(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goFollowers_aroundBody26(qual, context, joinPoint);
        }
    }

    /**
     * Body for goFollowing.
     */
    public static final void goFollowing_aroundBody28(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        Intent intent = new Intent(context, WatchlistActivity.class);
        // "title" 0 makes WatchlistActivity show the following list, the counterpart of
        // goFollowers' 1.
        intent.putExtra("title", 0);
        context.startActivity(intent);
    }

    /**
     * Login gate for goFollowing.
     */
    public static final void checkFollowing(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goFollowing_aroundBody28(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goFollowing_aroundBody28(qual, context, joinPoint);
        }
    }

    /**
     * Body for goInfoEdit.
     */
    public static final void goInfoEdit_aroundBody30(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        UserInfoEditActivity.startActivity(context);
    }

    /**
     * Login gate for goInfoEdit, resolved through infoEditPoint.
     */
    public static final void checkInfoEdit(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goInfoEdit_aroundBody30(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goInfoEdit_aroundBody30(qual, context, joinPoint);
        }
    }

    /**
     * Body for goTimoVip; isStore is forwarded to TimoVipActivity.start without change.
     */
    public static final void goTimoVip_aroundBody32(LoginManager qual, Context context, boolean isStore, JoinPoint thisJoinPoint) {
        TimoVipActivity.start(context, isStore);
    }

    /**
     * Login gate for goTimoVip.
     */
    public static final void checkTimoVip(LoginManager qual, Context context, boolean isStore, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goTimoVip_aroundBody32(qual, context, isStore, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goTimoVip_aroundBody32(qual, context, isStore, joinPoint);
        }
    }

    /**
     * Body for goInfoBanner.
     */
    public static final void goInfoBanner_aroundBody34(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        UserInfoEditBannerActivity.startActivity(context);
    }

    /**
     * Login gate for goInfoBanner.
     */
    public static final void checkInfoBanner(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goInfoBanner_aroundBody34(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goInfoBanner_aroundBody34(qual, context, joinPoint);
        }
    }

    /**
     * Body for goCallsRecord; starts the call history screen through its companion starter.
     */
    public static final void goCallsRecord_aroundBody36(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        CallHistoryActivity.Companion.start(context);
    }

    /**
     * Login gate for goCallsRecord.
     */
    public static final void checkCallsRecord(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goCallsRecord_aroundBody36(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goCallsRecord_aroundBody36(qual, context, joinPoint);
        }
    }

    /**
     * Body for goPublishStatus.
     */
    public static final void goPublishStatus_aroundBody38(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        PublishStatusActivity.Companion.start(context);
    }

    /**
     * Login gate for goPublishStatus.
     */
    public static final void checkPublishStatus(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                goPublishStatus_aroundBody38(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            goPublishStatus_aroundBody38(qual, context, joinPoint);
        }
    }

    /**
     * Body for the one-argument toStore. It calls the public two-argument overload, which builds a
     * new join point and runs checkStoreAndFinish, so the store opens only after a second login
     * check and the caller is not finished.
     */
    public static final void toStore_aroundBody40(LoginManager qual, FragmentActivity context, JoinPoint thisJoinPoint) {
        qual.toStore(context, false);
    }

    /**
     * Login gate for the one-argument toStore; logged-out users are stopped here, before the
     * nested call.
     */
    public static final void checkStore(LoginManager qual, FragmentActivity context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toStore_aroundBody40(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toStore_aroundBody40(qual, context, joinPoint);
        }
    }

    /**
     * Body for the two-argument toStore.
     */
    public static final void toStore_aroundBody42(LoginManager qual, FragmentActivity context, boolean shouldFinish, JoinPoint thisJoinPoint) {
        // StoreActivity.start always gets false; shouldFinish does not reach the store screen and
        // only controls the finish below.
        StoreActivity.start(context, false);
        // Finishing after the start keeps the launch tied to a live activity.
        if (shouldFinish) {
            context.finish();
        }
    }

    /**
     * Login gate for the two-argument toStore, reached both from callers and from the one-argument
     * body.
     */
    public static final void checkStoreAndFinish(LoginManager qual, FragmentActivity context, boolean shouldFinish, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toStore_aroundBody42(qual, context, shouldFinish, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toStore_aroundBody42(qual, context, shouldFinish, joinPoint);
        }
    }

    /**
     * Body for toRecharge.
     */
    public static final void toRecharge_aroundBody44(LoginManager qual, FragmentActivity context, boolean get2000, JoinPoint thisJoinPoint) {
        // true opens RechargeGclidDialogActivity and false opens RechargeDialogActivity; no other
        // state picks between them.
        if (get2000) {
            context.startActivity(new Intent(context, RechargeGclidDialogActivity.class));
        } else {
            context.startActivity(new Intent(context, RechargeDialogActivity.class));
        }

    }

    /**
     * Login gate for toRecharge; get2000 passes through unchanged.
     */
    public static final void checkRecharge(LoginManager qual, FragmentActivity context, boolean get2000, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toRecharge_aroundBody44(qual, context, get2000, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toRecharge_aroundBody44(qual, context, get2000, joinPoint);
        }
    }

    /**
     * Body for toBlockRecord; starts the block list through its companion starter.
     */
    public static final void toBlockRecord_aroundBody46(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        BlackListActivity.Companion.start(context);
    }

    /**
     * Login gate for toBlockRecord.
     */
    public static final void checkBlockRecord(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toBlockRecord_aroundBody46(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toBlockRecord_aroundBody46(qual, context, joinPoint);
        }
    }

    /**
     * Body for toAutoReply.
     */
    public static final void toAutoReply_aroundBody48(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        AutoReplyActivity.startActivity(context);
    }

    /**
     * Login gate for toAutoReply.
     */
    public static final void checkAutoReply(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toAutoReply_aroundBody48(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toAutoReply_aroundBody48(qual, context, joinPoint);
        }
    }

    /**
     * Body for toQuickReply.
     */
    public static final void toQuickReply_aroundBody50(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        QuickReplyActivity.startActivity(context);
    }

    /**
     * Login gate for toQuickReply.
     */
    public static final void checkQuickReply(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toQuickReply_aroundBody50(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toQuickReply_aroundBody50(qual, context, joinPoint);
        }
    }

    /**
     * Body for toDailyReward.
     */
    public static final void toDailyReward_aroundBody52(LoginManager qual, Context context, JoinPoint thisJoinPoint) {
        DailyRewardActivity.Companion.start(context);
    }

    /**
     * Login gate for toDailyReward, the last of the check methods; like the others it runs the
     * body when the method cannot be resolved.
     */
    public static final void checkDailyReward(LoginManager qual, Context context, JoinPoint thisJoinPoint, LoginCheckAspect aspectOf, ProceedingJoinPoint joinPoint) {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        if (signature != null && signature.getMethod() != null) {
            LoginRequired annotation = signature.getMethod().getAnnotation(LoginRequired.class);
            if (annotation == null) {
                return;
            }
            if (LoginManager.getInstance().isLoggedIn()) {
                toDailyReward_aroundBody52(qual, context, joinPoint);
            } else {
                LoginManager.getInstance().onLoginRequired(annotation.userDefine());
            }
        } else {
            toDailyReward_aroundBody52(qual, context, joinPoint);
        }
    }

    /**
     * AOP
     */
    public static JoinPoint.StaticPart userPagePoint;
    /**
     * Each field holds the static part for one annotated method. They are assigned only in
     * initJoinPoints and read by the navigation methods when building join points.
     */
    public static JoinPoint.StaticPart homePagePoint;
    public static JoinPoint.StaticPart callsRecordPoint;
    public static JoinPoint.StaticPart publishStatusPoint;
    /**
     * storePoint and storeFinishPoint belong to the two toStore overloads; using the wrong one
     * would check the other overload's annotation.
     */
    public static JoinPoint.StaticPart storePoint;
    public static JoinPoint.StaticPart storeFinishPoint;
    public static JoinPoint.StaticPart rechargePoint;
    public static JoinPoint.StaticPart blockRecordPoint;
    public static JoinPoint.StaticPart autoReplyPoint;
    public static JoinPoint.StaticPart quickReplyPoint;
    public static JoinPoint.StaticPart dailyRewardPoint;
    public static JoinPoint.StaticPart luckySpinPoint;
    /**
     * Covers only the two-argument goWallet.
     */
    public static JoinPoint.StaticPart walletPoint;
    public static JoinPoint.StaticPart premiumLuckyWheelPoint;
    public static JoinPoint.StaticPart vipDetailPoint;
    public static JoinPoint.StaticPart systemNotificationsPoint;
    public static JoinPoint.StaticPart customerCarePoint;
    public static JoinPoint.StaticPart customerCareMessagePoint;
    public static JoinPoint.StaticPart whatsAppPoint;
    public static JoinPoint.StaticPart facebookPoint;
    public static JoinPoint.StaticPart videoChatPoint;
    public static JoinPoint.StaticPart textChatPoint;
    public static JoinPoint.StaticPart followersPoint;
    public static JoinPoint.StaticPart followingPoint;
    public static JoinPoint.StaticPart infoEditPoint;
    public static JoinPoint.StaticPart timoVipPoint;
    public static JoinPoint.StaticPart infoBannerPoint;

    static {
        // Runs at class initialization, which happens before getInstance can return, so every
        // static part is set before any navigation method builds a join point.
        initJoinPoints();
    }
}
