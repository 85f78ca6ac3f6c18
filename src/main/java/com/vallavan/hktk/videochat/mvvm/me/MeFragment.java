package com.vallavan.hktk.videochat.mvvm.me;

import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import unnamed.AppConfig;
import unnamed.BaseMvvmFragment;
import unnamed.ImClientManager;
import unnamed.ImConnectSuccessEvent;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.LoginRequired;
import unnamed.MeFragmentCommand;

/**
 * The Me tab: the user's head, name, id, coins and follow counts from GET /user/me/info,
 * refreshed on every resume. When the IM connection comes up, the IM client logs in again.
 */
public final class MeFragment extends BaseMvvmFragment<MeViewModel> {
    /** Set by initJoinPoints when the class loads. */
    public static JoinPoint.StaticPart loginImJoinPoint;

    public ImageView myHeadImage;
    public TextView myNameText;
    public TextView myIdText;
    public TextView coinsText;
    public TextView followersText;
    public TextView followedText;

    static {
        initJoinPoints();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public Class<MeViewModel> getViewModelClass() {
        return MeViewModel.class;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        this.myHeadImage = (ImageView) findViewById(R.id.img_my_head);
        this.myNameText = (TextView) findViewById(R.id.txt_my_name);
        this.myIdText = (TextView) findViewById(R.id.txt_my_id);
        this.coinsText = (TextView) findViewById(R.id.tv_coins);
        this.followersText = (TextView) findViewById(R.id.tv_followers);
        this.followedText = (TextView) findViewById(R.id.tv_followed);

        this.myNameText.setText(UserInfo.INSTANCE.getName());
        this.myIdText.setText(getString(R.string.id, String.valueOf(UserInfo.INSTANCE.getRid())));
        this.coinsText.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
        loadHead(UserInfo.INSTANCE.getHeadUrl());
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getPersonalInfoLiveData(), info -> {
            showPersonalInfo((PersonalInfoResponse) info);
            return Unit.INSTANCE;
        }, resource -> Unit.INSTANCE, false, 0, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().fetchUserInfo(0);
    }

    public void showPersonalInfo(PersonalInfoResponse info) {
        this.myNameText.setText(info.name.replace("\n", "\t"));
        this.myIdText.setText(getString(R.string.id, String.valueOf(info.rid)));
        this.coinsText.setText(String.valueOf(info.gold));
        // Counts from 10000 up show as "9999+".
        this.followersText.setText(info.follower >= 10000 ? "9999+" : String.valueOf(info.follower));
        this.followedText.setText(info.followed >= 10000 ? "9999+" : String.valueOf(info.followed));
        UserInfo.INSTANCE.setGold(info.gold);
        loadHead(info.head);
    }

    public void loadHead(String url) {
        ImageLoader2.getInstance().load(getContext(), new ImageRequest2.Builder()
                .setTarget(this.myHeadImage)
                .setSource(url)
                .setErrorResId(AppConfig.defaultHead(UserInfo.INSTANCE.getGender()))
                .setMaxHeight(3)
                .build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectImSuccess(ImConnectSuccessEvent event) {
        loginIm();
    }

    /**
     * Logs the IM client in again; runs only for a logged-in user (the login check decides).
     */
    @LoginRequired
    public void loginIm() {
        try {
            JoinPoint joinPoint = Factory.makeJP(loginImJoinPoint, this, this);
            Object[] args = {this, joinPoint};
            LoginCheckAspect.aspectOf().checkLogin(new MeFragmentCommand(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of loginIm, reached through MeFragmentCommand once the login check passes.
     */
    public static void setAppInstance(MeFragment fragment, JoinPoint joinPoint) {
        ImClientManager.getInstance().login(App.getInstance());
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("MeFragment.kt", MeFragment.class);
        loginImJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loginIm", "com.vallavan.hktk.videochat.mvvm.me.MeFragment", "", "", "", "void"), 0);
    }
}
