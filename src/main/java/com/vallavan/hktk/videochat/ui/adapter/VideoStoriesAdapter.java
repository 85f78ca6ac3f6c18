/*
 * Binds each video story to a row that shows only its image, loaded into iv_video_ima with rounded
 * corners on all four sides and no load animation.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.VideoStoriesListResponse;

import java.util.List;

import unnamed.RoundedCornersTransformation;
import unnamed.DensityUtils;
import unnamed.ImageRequest2;
import unnamed.ImageLoader2;

public final class VideoStoriesAdapter extends BaseQuickAdapter<VideoStoriesListResponse, BaseViewHolder> {
    /**
     * Both constructors use the same row layout; this one starts with no data.
     */
    public VideoStoriesAdapter() {
        super(R.layout.item_list_video_stories);
    }

    public VideoStoriesAdapter(List<VideoStoriesListResponse> data) {
        super(R.layout.item_list_video_stories, data);
    }

    @Override
    public void convert(BaseViewHolder holder, VideoStoriesListResponse item) {
        // A null item yields a null image source and a null holder a null target. The corner
        // radius is 10 dp, passed through DensityUtils.dpToPx before use.
        ImageLoader2.getInstance().load(mContext,
                new ImageRequest2.Builder()
                        .setQualityLevel(1000)
                        .setSource(item!=null?item.getImage():null)
                        .setDontAnimate()
                        .setRoundedCorners(DensityUtils.dpToPx(mContext, 10.0F), RoundedCornersTransformation.CornerType.ALL)
                        .setTarget(holder!=null?(ImageView)holder.getView(R.id.iv_video_ima):null)
                        .build());
    }
}
