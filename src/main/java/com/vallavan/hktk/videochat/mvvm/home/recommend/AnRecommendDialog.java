/*
 * Activity that shows up to four recommended users, passed as the parcelable list extra "data", in
 * a grid and lets the user call one of them. initViews builds a two-column grid with an adapter
 * whose selected position starts at 0, wires the close and call buttons, then calls
 * bindRecommendList to fill it. The call button sets callStarted, builds a VideoChatMsg from the
 * selected entry and opens CallingWaitActivity. onDestroy reads callStarted: if no call was
 * started and exactly one user was shown, it sends a function-scene message for that user's aid.
 */
package com.vallavan.hktk.videochat.mvvm.home.recommend;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.mvp.video.waiting.CallingWaitActivity;
import com.vallavan.hktk.videochat.ui.adapter.GridRecommendAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BaseActivity;
import unnamed.DensityUtils;
import unnamed.GridSpacingItemDecoration;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import unnamed.ImClientManager;
import unnamed.ViewUtils;

public final class AnRecommendDialog extends BaseActivity {
    public RecyclerView mRecyclerView;
    public GridRecommendAdapter mAdapter;

    /**
     * Set only by the call button and read in onDestroy, so closing without calling is what
     * triggers the scene message.
     */
    public boolean callStarted = false;

    /**
     * Only the first min(4, size) beans get status 1; with 6 beans, beans 0 to 3 are marked and
     * shown and beans 4 and 5 are dropped. An empty list gives no marks and an empty subList(0,
     * 0).
     */
    public final void bindRecommendList() {
        int maxShowCount = 4;

        List<UserListResponse.SingleChatBean> beans =
                getIntent().getParcelableArrayListExtra("data");
        for (int i = 0; i < RangesKt.coerceAtMost(maxShowCount, beans.size()); i++) {
            UserListResponse.SingleChatBean bean = beans.get(i);
            bean.status = 1;
            // With a single bean it gets itemType 1, and the grid below drops to one column so the
            // card spans the full width.
            if (beans.size() == 1) {
                bean.itemType = 1;
            }
        }

        if (beans.size() == 1) {
            // Replaces the two-column manager set in initViews, which is why this method must run
            // after that setup.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        }
        mAdapter.setNewData(beans.subList(0, RangesKt.coerceAtMost(maxShowCount, beans.size())));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TextView btnCall = findViewById(R.id.btn_call);
        ImageView btnClose = findViewById(R.id.btn_close);

        Analytics.getInstance().trackEvent("match_host_recommend_dialog_show");

        mRecyclerView = findViewById(R.id.recyclerView);
        mAdapter = new GridRecommendAdapter(new ArrayList<>());
        mAdapter.setSelectedPosition(0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp(5.0F),
                DensityUtils.dp(5.0F), false));

        ViewUtils.setClickListener(btnClose, v -> {
            Analytics.getInstance().trackEvent("match_host_recommend_dialog_close");
            finish();
            return Unit.INSTANCE;
        });

        ViewUtils.setClickListener(btnCall, v -> {
            callStarted = true;
            Analytics.getInstance().trackEvent("match_host_recommend_dialog_click_to_chat");

            // Reads the adapter's selected position, which initViews sets to 0, so the first shown
            // user is called unless the selection changes.
            UserListResponse.SingleChatBean singleChatBean =
                    mAdapter.getData().get(mAdapter.getSelectedPosition());

            VideoChatMsg videoChatMsg = new VideoChatMsg();
            videoChatMsg.type = singleChatBean.callType;
            videoChatMsg.name = singleChatBean.name;
            videoChatMsg.aid = singleChatBean.aid;
            videoChatMsg.isSelfCaller = true;
            videoChatMsg.gender = 2;
            videoChatMsg.fromRecommend = true;

            CallingWaitActivity.startActivity(AnRecommendDialog.this, videoChatMsg, false, "");
            // callStarted is already true here, so the onDestroy that follows skips the scene
            // message.
            finish();
            return Unit.INSTANCE;
        });

        // Runs last because it may swap the layout manager and fills the adapter created above.
        bindRecommendList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_recommend;
    }

    @Override
    public void onDestroy() {
        if (!callStarted) {
            // Matches the single-user case from bindRecommendList, where the one shown entry is at
            // index 0.
            if (mAdapter.getData().size() == 1) {
                UserListResponse.SingleChatBean singleChatBean = mAdapter.getData().get(0);
                ImClientManager.getInstance().sendFuncScene(1, singleChatBean.aid);
            }
        }
        super.onDestroy();
    }
}
