package com.vallavan.hktk.videochat.mvvm.match;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.MatchCountResponse;
import com.vallavan.hktk.videochat.widgets.GradientWaveView;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import unnamed.BaseMvvmFragment;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;
import unnamed.ViewUtils;

/**
 * The Match tab: the match layout with its start button and the number of free matches left
 * (GET /match/prime/free_count). Starting asks once for agreement to the match rules, then for
 * the call permissions, and joins the match pool.
 */
public final class MatchTabFragment extends BaseMvvmFragment<MatchViewModel> {
    public RelativeLayout matchLayout;
    public TextView freeCountText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_match;
    }

    @Override
    public Class<MatchViewModel> getViewModelClass() {
        return MatchViewModel.class;
    }

    @Override
    public void initViews() {
        this.matchLayout = (RelativeLayout) findViewById(R.id.rl_match);
        this.freeCountText = (TextView) findViewById(R.id.tv_free_count);
        View start = findViewById(R.id.btn_start_match);
        if (start != null) {
            ViewUtils.setOnClick(start, view -> {
                onStartClick();
                return Unit.INSTANCE;
            });
        }
    }

    @Override
    public void observeViewModel() {
        observe$default(this, getViewModel().getMatchCountData(), count -> {
            showFreeCount((MatchCountResponse) count);
            return Unit.INSTANCE;
        }, null, false, 4, null);
        observe$default(this, getViewModel().getJoinPoolData(), MatchTabFragment$NoneResponseConsumer.INSTANCE,
                null, false, 4, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getViewModel().fetchMatchCount2(UserInfo.INSTANCE.getUid());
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
     * Joins the match pool with the user's match sex option.
     */
    public static void startMatch(MatchTabFragment fragment) {
        fragment.getViewModel().joinMatchPool(UserInfo.INSTANCE.getMatchSex());
    }

    public static RelativeLayout getMatchLayout(MatchTabFragment fragment) {
        return fragment.matchLayout;
    }
}
