/*
 * Shows the logged-in user's summary on the Me tab and opens its menu screens. initViews fills the
 * header from the cached UserInfo so it shows at once, then binds each row id to a LoginManager
 * call or an activity start. showPersonalInfo redraws the header from each fresh reply and writes
 * gold and showBind back into UserInfo. loginIm is gated by AspectJ's LoginCheckAspect: the static
 * join point built by initJoinPoints and a MeFragmentCommand go to checkLogin, and setAppInstance
 * holds the body that logs the IM client in.
 */
package com.vallavan.hktk.videochat.mvvm.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;
import com.vallavan.hktk.videochat.mvvm.invite.InviteActivity;
import com.vallavan.hktk.videochat.mvvm.invite.InviteCodeActivity;
import com.vallavan.hktk.videochat.mvvm.match.MatchHistoryActivity;
import com.vallavan.hktk.videochat.mvvm.me.policy.PolicyActivity;
import com.vallavan.hktk.videochat.mvvm.me.prime.TimoPrimeActivity;
import com.vallavan.hktk.videochat.mvvm.report.HostCoinsReportActivity;
import com.vallavan.hktk.videochat.mvvm.report.HostDollarReportActivity;
import com.vallavan.hktk.videochat.mvvm.settings.SettingsActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import unnamed.Analytics;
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
 * refreshed on every resume, over the rows of the Me menu (MeActivity's entries and the
 * LoginManager entries that lead from it: profile, album, wallet, recharge, store, VIP, wheels,
 * records, invite, settings; hosts also get tasks, status, reports and policy). When the IM
 * connection comes up, the IM client logs in again.
 */
public final class MeFragment extends BaseMvvmFragment<MeViewModel> {
    /** Set by initJoinPoints when the class loads. */
    public static JoinPoint.StaticPart loginImJoinPoint;

    /**
     * Header views found in initViews; written first from UserInfo and again by showPersonalInfo.
     */
    public ImageView myHeadImage;
    public TextView myNameText;
    public TextView myIdText;
    public TextView coinsText;
    public TextView followersText;
    public TextView followedText;

    static {
        // Runs before any instance exists, so loginImJoinPoint is set before loginIm can use it.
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

        // Cached values fill the header at once; the network reply later overwrites them.
        this.myNameText.setText(UserInfo.INSTANCE.getName());
        this.myIdText.setText(getString(R.string.id, String.valueOf(UserInfo.INSTANCE.getRid())));
        this.coinsText.setText(String.valueOf(UserInfo.INSTANCE.getGold()));
        loadHead(UserInfo.INSTANCE.getHeadUrl());
        initRows();
    }

    /** Each row opens its screen; the host rows show only for a host, as in MeActivity. */
    public void initRows() {
        LoginManager login = LoginManager.getInstance();
        // Each handler reads the activity only when tapped; most pass getActivity, which can be
        // null, while the wallet, recharge and store rows use requireActivity, which throws if the
        // fragment is no longer attached.
        row(R.id.img_my_head, () -> login.toHomePage(getActivity()));
        row(R.id.me_edit_info, () -> login.goInfoEdit(getActivity()));
        row(R.id.me_album, () -> login.goInfoBanner(getActivity()));
        row(R.id.ll_followers, () -> login.goFollowers(getActivity()));
        row(R.id.ll_followed, () -> login.goFollowing(getActivity()));
        row(R.id.me_wallet, () -> login.goWallet(requireActivity()));
        row(R.id.me_recharge, () -> login.toRecharge(requireActivity(), false));
        row(R.id.me_store, () -> login.toStore(requireActivity(), false));
        row(R.id.me_vip, () -> login.toVipDetail(getActivity()));
        row(R.id.me_vip_level, () -> login.goTimoVip(getActivity(), false));
        row(R.id.me_prime, () -> TimoPrimeActivity.startActivity(getActivity()));
        row(R.id.me_lucky_spin, () -> login.toLuckySpin(getActivity()));
        row(R.id.me_premium_wheel, () -> login.toPremiumLuckyWheel(getActivity()));
        row(R.id.me_records, () -> login.goCallsRecord(getActivity()));
        row(R.id.me_match, () -> MatchHistoryActivity.startActivity(getActivity()));
        row(R.id.me_block, () -> login.toBlockRecord(getActivity()));
        row(R.id.me_quick_reply, () -> login.toQuickReply(getActivity()));
        row(R.id.me_auto_reply, () -> login.toAutoReply(getActivity()));
        // Hosts get the invite screen, other users the invite code screen.
        row(R.id.me_invite, () -> {
            if (AppConfig.isHost()) {
                InviteActivity.Companion.start(getActivity());
            } else {
                InviteCodeActivity.start(getActivity());
            }
        });
        row(R.id.me_settings, () -> {
            Analytics.getInstance().track("nav_settings_click");
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        });
        row(R.id.me_tasks, () -> login.toDailyReward(getActivity()));
        row(R.id.me_post_status, () -> login.goPublishStatus(getActivity()));
        row(R.id.me_income, () -> HostCoinsReportActivity.companion.startActivity(getActivity(), 0));
        row(R.id.me_dollar, () -> HostDollarReportActivity.startActivity(getActivity()));
        row(R.id.me_policy, () -> PolicyActivity.start(getActivity()));
        // The host-only rows sit in one container, hidden as a whole for other users.
        findViewById(R.id.me_host_rows).setVisibility(AppConfig.isHost() ? View.VISIBLE : View.GONE);
    }

    /**
     * The id must be in the layout; findViewById gives null otherwise and setting the listener
     * fails.
     */
    private void row(int id, Runnable open) {
        findViewById(id).setOnClickListener(view -> open.run());
    }

    @Override
    public void observeViewModel() {
        // The error handler does nothing, so a failed refresh leaves the header as it was; the
        // mask 0 means every argument is used as given.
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
        // Line breaks in the name become tabs so the name keeps to one line.
        this.myNameText.setText(info.name.replace("\n", "\t"));
        this.myIdText.setText(getString(R.string.id, String.valueOf(info.rid)));
        this.coinsText.setText(String.valueOf(info.gold));
        // Counts from 10000 up show as "9999+".
        this.followersText.setText(info.follower >= 10000 ? "9999+" : String.valueOf(info.follower));
        this.followedText.setText(info.followed >= 10000 ? "9999+" : String.valueOf(info.followed));
        // Written back so later reads of UserInfo get the fresh gold and bind flag.
        UserInfo.INSTANCE.setGold(info.gold);
        UserInfo.INSTANCE.setShowBind(info.showBind);
        // The invite row shows for hosts and for users who may still bind an inviter.
        findViewById(R.id.me_invite).setVisibility(AppConfig.isHost() || info.showBind == 1 ? View.VISIBLE : View.GONE);
        loadHead(info.head);
    }

    public void loadHead(String url) {
        // The placeholder follows the cached gender while the image loads.
        ImageLoader2.getInstance().load(getContext(), new ImageRequest2.Builder()
                .setTarget(this.myHeadImage)
                .setSource(url)
                .setPlaceholderResId(AppConfig.defaultHead(UserInfo.INSTANCE.getGender()))
                .setDiskCacheMode(3)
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
            // Builds the runtime join point from the static part, with this fragment as both the
            // executing object and the target.
            JoinPoint joinPoint = Factory.makeJP(loginImJoinPoint, this, this);
            Object[] args = {this, joinPoint};
            // The command holds the fragment and the join point; checkLogin decides whether the
            // wrapped body, setAppInstance, runs.
            LoginCheckAspect.aspectOf().checkLogin(new MeFragmentCommand(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Body of loginIm, reached through MeFragmentCommand once the login check passes.
     */
    public static void setAppInstance(MeFragment fragment, JoinPoint joinPoint) {
        // Passes App.getInstance() rather than this fragment's context.
        ImClientManager.getInstance().login(App.getInstance());
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static void initJoinPoints() {
        // The source name and class given here label the signature built next.
        Factory factory = new Factory("MeFragment.kt", MeFragment.class);
        // The signature describes the execution of loginIm on MeFragment, with no parameters and a
        // void return.
        loginImJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loginIm", "com.vallavan.hktk.videochat.mvvm.me.MeFragment", "", "", "", "void"), 0);
    }
}
