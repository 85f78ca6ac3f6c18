package com.vallavan.hktk.videochat.mvvm.match;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.MatchCountResponse;
import com.vallavan.hktk.videochat.widgets.GradientWaveView;
import com.vallavan.hktk.videochat.widgets.RadarViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import unnamed.BaseMvvmFragment;
import unnamed.ContinueMatchEvent;
import unnamed.MatchRequestEvent;
import unnamed.MatchResetEvent;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;
import unnamed.Resource2;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * The Match tab: the match layout with its start button and the number of free matches left
 * (GET /match/prime/free_count). Starting asks once for agreement to the match rules, then for
 * the call permissions, and joins the match pool; the tab then shows its matching state (the
 * radar, which can be cancelled) and asks for a match (GET /match/request). The match comes over
 * IM (MatchResultHandler): the partner rings on ReceivedMatchActivity, and the one who asked gets
 * a MatchRequestEvent, which opens MatchSuccessActivity. A match that did not become a call
 * (ContinueMatchEvent) starts matching again.
 */
public final class MatchTabFragment extends BaseMvvmFragment<MatchViewModel> {
    /** The matching state: the radar and its cancel button, shown while matching. */
    public RelativeLayout matchLayout;
    public TextView freeCountText;
    public RadarViewGroup radarView;
    public AnimatorSet radarAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_match;
    }

    @Override
    public Class<MatchViewModel> getViewModelClass() {
        return MatchViewModel.class;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        this.matchLayout = (RelativeLayout) findViewById(R.id.rl_match);
        this.freeCountText = (TextView) findViewById(R.id.tv_free_count);
        this.radarView = (RadarViewGroup) findViewById(R.id.radar_view);
        ViewUtils.setOnClick(findViewById(R.id.btn_start_match), view -> {
            onStartClick();
            return Unit.INSTANCE;
        });
        ViewUtils.setOnClick(findViewById(R.id.btn_cancel_match), view -> {
            cancelMatch();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getMatchCountData(), count -> {
            showFreeCount((MatchCountResponse) count);
            return Unit.INSTANCE;
        }, null, false, 4, null);
        observe$default(this, getViewModel().getJoinPoolData(), joined -> {
            showMatching(true);
            getViewModel().getMatchHost(String.valueOf(UserInfo.INSTANCE.getMatchSex()));
            return Unit.INSTANCE;
        }, resource -> {
            onMatchFailed((Resource2<?>) resource);
            return Unit.INSTANCE;
        }, false, 0, null);
        // a match found is pushed over IM, as one found later for a user left waiting in the pool
        observe$default(this, getViewModel().getMatchHostData(), null, resource -> {
            onMatchFailed((Resource2<?>) resource);
            return Unit.INSTANCE;
        }, false, 2, null);
        observe$default(this, getViewModel().getLeavePoolData(), MatchTabFragment$NoneResponseSink.INSTANCE,
                null, false, 4, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().fetchMatchCount2(UserInfo.INSTANCE.getUid());
    }

    @Override
    public void onDestroyView() {
        if (this.radarAnimation != null) {
            this.radarAnimation.cancel();
            this.radarAnimation = null;
        }
        super.onDestroyView();
    }

    public void showFreeCount(MatchCountResponse count) {
        if (this.freeCountText != null) {
            this.freeCountText.setText(getString(R.string.match_free_count, count.free_count));
        }
    }

    /**
     * The first start shows the match rules; later starts go straight to the permissions.
     */
    public void onStartClick() {
        Activity activity = requireActivity();
        if (!UserInfo.INSTANCE.isFirst()) {
            showAgreeDialog(activity);
        } else {
            PermissionUtils.requestPermissions(activity, new MatchTabFragment$AgreePermissionCallback(this),
                    PermissionConstants.CALL_PERMISSIONS);
        }
    }

    /**
     * The match rules dialog: agree asks for the permissions and starts, stop and close only close
     * it. Agree and stop both mark the rules as seen.
     */
    public void showAgreeDialog(Activity activity) {
        ObjectRef<Dialog> dialogHolder = new ObjectRef<>();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_match_agree);
        dialogHolder.element = dialog;
        GradientWaveView waveView = dialog.findViewById(R.id.wave_view);
        waveView.start();
        ViewUtils.setOnClick(dialog.findViewById(R.id.btn_agree),
                new MatchTabFragment$AgreeWithPermissionClickHandler(dialogHolder, activity, this));
        ViewUtils.setOnClick(dialog.findViewById(R.id.btn_stop),
                new MatchTabFragment$StopWaveDismissClickHandler(waveView, dialogHolder));
        ViewUtils.setOnClick(dialog.findViewById(R.id.iv_close),
                new MatchTabFragment$DismissDialogClickHandler(dialogHolder));
        dialog.show();
    }

    /**
     * Asks for the call permissions again on the given activity and starts on a grant.
     */
    public void retryMatch(Activity activity) {
        PermissionUtils.requestPermissions(activity, new MatchTabFragment$AgreePermissionWithActivityCallback(this, activity),
                PermissionConstants.CALL_PERMISSIONS);
    }

    /**
     * Shows the matching state, its radar sweeping round the user's head, or hides it.
     */
    public void showMatching(boolean matching) {
        if (this.radarAnimation != null) {
            this.radarAnimation.cancel();
            this.radarAnimation = null;
        }
        if (!matching) {
            this.matchLayout.setVisibility(View.GONE);
            return;
        }
        this.radarView.setCenterImage(UserInfo.INSTANCE.getHeadUrl());
        ObjectAnimator sweep = ObjectAnimator.ofFloat(findViewById(R.id.radar_sweep), View.ROTATION, 0f, 360f);
        sweep.setDuration(2000);
        sweep.setRepeatCount(ValueAnimator.INFINITE);
        sweep.setInterpolator(new LinearInterpolator());
        this.radarAnimation = new AnimatorSet();
        this.radarAnimation.play(sweep);
        this.radarAnimation.addListener(new MatchTabFragment$ShowOnStartListener(this.matchLayout));
        this.radarAnimation.start();
    }

    /**
     * Stops matching at the user's wish: the tab leaves the pool and says so.
     */
    public void cancelMatch() {
        showMatching(false);
        getViewModel().leaveMatchPool2();
        ToastUtil.show(getString(R.string.match_cancelled));
    }

    /**
     * Joining or asking failed (no free matches left, say): its message, and matching stops.
     */
    public void onMatchFailed(Resource2<?> resource) {
        onError(resource);
        showMatching(false);
    }

    /**
     * A match result came: matching stops and the count of free matches is read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchReset(MatchResetEvent event) {
        showMatching(false);
        getViewModel().fetchMatchCount2(UserInfo.INSTANCE.getUid());
    }

    /**
     * This user asked and was matched: the match success screen waits for the partner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchRequest(MatchRequestEvent event) {
        MatchSuccessActivity.Companion.start(getActivity(), event.matchId, event.head, event.name, event.aid,
                String.valueOf(event.matchCaller));
    }

    /**
     * The match did not become a call: matching goes on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueMatch(ContinueMatchEvent event) {
        startMatch(this);
    }

    /**
     * Joins the match pool with the user's match sex option.
     */
    public static void startMatch(MatchTabFragment fragment) {
        fragment.getViewModel().joinMatchPool(UserInfo.INSTANCE.getMatchSex());
    }

    public static RelativeLayout getMatchLayout(MatchTabFragment fragment) {
        return fragment.matchLayout;
    }
}
