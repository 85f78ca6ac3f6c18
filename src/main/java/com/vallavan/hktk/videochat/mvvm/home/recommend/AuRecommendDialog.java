/*
 * Activity that shows one matched user, using the name, aid, head and callType intent extras, with
 * a pulsing wave around the avatar. It reports the user's choice to the caller through result
 * codes. Close and back return 100, rematch returns 102, and a call returns 101 once call
 * permissions are granted. The call button does nothing while aid is empty. If permissions are
 * denied, an event is logged and a settings dialog is shown instead of finishing. initViews starts
 * the wave ticker and onDestroy cancels it.
 */
package com.vallavan.hktk.videochat.mvvm.home.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.widgets.WaveView;

import java.util.List;

import unnamed.Analytics;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.DensityUtils;
import kotlin.Unit;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import unnamed.PermissionCallback;
import unnamed.PermissionConstants;
import unnamed.PermissionUtils;
import unnamed.ViewUtils;

public final class AuRecommendDialog extends BaseActivity {

    public static final Companion Companion = new Companion();

    /**
     * Filled from intent extras near the end of initViews, after the click listeners are
     * registered.
     */
    public String userName;
    public String aid;
    public String headUrl;
    public int callType;

    public ImageView headImageView;
    public WaveView heartBgImageView;
    public TextView mTvName;

    @Override
    public int getLayoutId() {
        return R.layout.au_layout_dialog_match_success;
    }

    /**
     * Requests the call permission group; only the granted path finishes with 101, while the
     * denied path keeps the activity open behind the settings dialog.
     */
    public final void requestPermissions() {
        PermissionUtils.requestPermissions(this, new PermissionCallback() {
            @Override
            public void onPermissionGranted(List<String> grantPermissions) {
                AuRecommendDialog.this.setResult(101);
                AuRecommendDialog.this.finish();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Analytics.getInstance().trackEvent("au_chat_permission_failed_");
                PermissionUtils.createSettingsDialog(AuRecommendDialog.this)
                        .setMessage(R.string.permission_camera_microphone_fail)
                        .show();
            }
        }, new String[][]{PermissionConstants.CALL_PERMISSIONS});
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Analytics.getInstance().trackEvent("match_user_recommend_dialog_show");
        ImageView btnCall = findViewById(R.id.btn_call);
        ImageView cancelBtn = findViewById(R.id.btn_close);

        ViewUtils.setClickListener(findViewById(R.id.btn_rematch), view1 -> {
            // 重新匹配
            setResult(102);
            finish();
            return Unit.INSTANCE;
        });

        headImageView = findViewById(R.id.head);
        heartBgImageView = findViewById(R.id.waveView);
        mTvName = findViewById(R.id.name);

        // Sets the wave radius bounds, 50dp initial and 65dp max, before startTicker runs at the
        // end of initViews.
        heartBgImageView.setMaxRadius(DensityUtils.dp(65.0F));
        heartBgImageView.setInitialRadius(DensityUtils.dp(50.0F));

        ViewUtils.setClickListener(cancelBtn, view1 -> {
            Analytics.getInstance().trackEvent("match_user_recommend_dialog_close");
            setResult(100);
            finish();
            return Unit.INSTANCE;
        });

        ViewUtils.setClickListener(btnCall, view -> {
            // The check runs at click time, so it sees the aid read from the intent further down.
            // A null or empty aid makes the click a no-op.
            if (TextUtils.isEmpty(this.aid)) {
                return Unit.INSTANCE;
            }
            Analytics.getInstance().trackEvent("match_user_recommend_dialog_call_click");
            requestPermissions();
            return Unit.INSTANCE;
        });

        userName = getIntent().getStringExtra("name");
        aid = getIntent().getStringExtra("aid");
        headUrl = getIntent().getStringExtra("head");
        // Defaults to 0 when the extra is absent.
        callType = getIntent().getIntExtra("callType", 0);

        mTvName.setText(userName);
        ImageLoader2.getInstance().load(
                this,
                new ImageRequest2.Builder()
                        .setSource(headUrl)
                        .setCenterCrop()
                        .setPlaceholderResId(AppConfig.ProfileConfigCompanion.getDefaultAvatarRes(1))
                        .setTarget(headImageView)
                        .build()
        );

        // Started once here and cancelled in onDestroy.
        heartBgImageView.startTicker();
    }

    @Override
    public void onBackPressed() {
        Analytics.getInstance().trackEvent("match_user_recommend_dialog_back");
        setResult(100);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy, using the view reference kept from initViews.
        heartBgImageView.cancelTicker();
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
