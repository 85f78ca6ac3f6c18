/*
 * Lays out a user's videos as square tiles imageSize pixels wide, loading each cover with 10dp
 * rounded corners. For type 1 items it also reflects upload state. While isUploading, the play
 * button is hidden and a progress bar shows the percentage sent. The review_tag view appears when
 * status is 1. Other types show the play icon and hide both the progress bar and review_tag.
 */
package com.vallavan.hktk.videochat.ui.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.UserVideoResponse;

import unnamed.RoundedCornersTransformation;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;

public class PrivateVideoAdapter extends BaseQuickAdapter<UserVideoResponse, BaseViewHolder> {
    /**
     * Edge length in pixels, applied to both the width and height of rl_image on every bind; it is
     * public, so it can be changed before a refresh.
     */
    public int imageSize;

    public PrivateVideoAdapter(int imageSize) {
        super(R.layout.item_private_video);
        this.imageSize = imageSize;
    }

    @Override
    public void convert(BaseViewHolder helper, UserVideoResponse item) {
        RelativeLayout rlImage = helper.getView(R.id.rl_image);
        ViewGroup.LayoutParams layoutParams = rlImage.getLayoutParams();
        // Writing both dimensions keeps each tile square whatever size the layout file gives it.
        layoutParams.width = layoutParams.height = imageSize;
        rlImage.setLayoutParams(layoutParams);
        // The measured widths logged here come from the last layout pass, because the new params
        // only take effect on the next one.
        Log.d("布局宽", "convert: "+helper.getView(R.id.iv_img).getMeasuredWidth() + " -- " + rlImage.getMeasuredWidth());
        if (item.type == 1) {
            // With an empty image, no cover is loaded and btn_play keeps whatever icon the
            // recycled holder had.
            if (!TextUtils.isEmpty(item.image)) {
                if (item.paid || item.status == 2) {
                    ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                            .setSource(item.image)
                            .setTarget((ImageView) helper.getView(R.id.iv_img))
                            .setDontAnimate()
                            .setRoundedCorners(DensityUtils.dpToPx(mContext, 10), RoundedCornersTransformation.CornerType.ALL)
                            .build());
                    helper.setImageResource(R.id.btn_play, R.drawable.ic_v_play);
                } else {
                    ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                            .setSource(item.image)
                            .setTarget((ImageView) helper.getView(R.id.iv_img))
                            .setDontAnimate()
                            .setRoundedCorners(DensityUtils.dpToPx(mContext, 10), RoundedCornersTransformation.CornerType.ALL)
                            .build());
                    helper.setImageResource(R.id.btn_play, R.drawable.ic_v_play);
                }
            }
            //上传中显示进度
            helper.setVisible(R.id.btn_play, !item.isUploading);
            // BRVAH setVisible switches between VISIBLE and INVISIBLE, so hidden views still keep
            // their space in the tile.
            helper.setVisible(R.id.line_progress, item.isUploading);
            // The bytesTotal > 0 check avoids division by zero, and 100L keeps the product in long
            // arithmetic. For example, 3,000,000 of 12,000,000 bytes gives 25.
            if (item.isUploading && item.bytesTotal > 0) {
                helper.setProgress(R.id.line_progress, (int) (item.bytesCurrent * 100L / item.bytesTotal));
            }
            helper.setVisible(R.id.review_tag, item.status == 1);

        } else {
            helper.setImageResource(R.id.btn_play, R.drawable.ic_v_play);
            ImageLoader2.getInstance().load(mContext, new ImageRequest2.Builder()
                    .setSource(item.image)
                    .setTarget((ImageView) helper.getView(R.id.iv_img))
                    .setDontAnimate()
                    .setRoundedCorners(DensityUtils.dpToPx(mContext, 10), RoundedCornersTransformation.CornerType.ALL)
                    .build());
            // These resets matter because a recycled holder may last have shown a type 1 item that
            // was uploading or had status 1.
            helper.setVisible(R.id.review_tag, false);
            helper.setVisible(R.id.line_progress, false);

        }

    }
}
