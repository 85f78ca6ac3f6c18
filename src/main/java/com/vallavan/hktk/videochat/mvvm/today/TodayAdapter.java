/*
 * Binds each TodayResponse to an item_today row in a BaseQuickAdapter list. convert sizes the
 * media image to a fixed 206dp width, with the height following the item's aspect ratio, and loads
 * the avatar and the media through ImageLoader2. It then shows or hides the play icon, country,
 * tags, rank badge, status and video-chat button, and registers child click listeners so the host
 * receives taps on those views. formatTime turns the item's timestamp into a relative "ago" label.
 * Both methods read mContext, which setContext can replace.
 */
package com.vallavan.hktk.videochat.mvvm.today;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.model.response.TodayResponse;

import unnamed.AppConfig;
import unnamed.RoundedCornersTransformation;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TodayAdapter extends BaseQuickAdapter<TodayResponse, BaseViewHolder> {
    /**
     * Tag for the two width/height debug logs in convert.
     */
    public final String logTag;

    public TodayAdapter() {
        super(R.layout.item_today);
        logTag = "TodayAdapter";
    }

    /**
     * Subtracts the item's timestamp from the current time in seconds, then picks the largest unit
     * that fits. Integer division truncates: a diff of 7500 is under 86400, so 7500 / 3600 = 2
     * yields hours_ago with 2. The count is passed twice, once to choose the plural form and once
     * as the format argument.
     */
    public final String formatTime(TodayResponse todayResponse) {
        int diff = AppConfig.INSTANCE.currentTimeSeconds() - todayResponse.getTimestamp();
        // A negative diff means the timestamp is ahead of the device clock.
        if(diff < 0) {
            return mContext.getString(R.string.just_now);
        }
        // second
        if(diff < 60) {
            return mContext.getResources().getQuantityString(R.plurals.seconds_ago, diff, diff);
        }
        // minute
        if(diff < 60 * 60) {
            return mContext.getResources().getQuantityString(R.plurals.minutes_ago, diff / 60, diff / 60);
        }
        // hour
        if(diff < 60 * 60 * 24) {
            return mContext.getResources().getQuantityString(R.plurals.hours_ago, diff / 60 / 60, diff / 60 / 60);
        }
        // day
        return mContext.getResources().getQuantityString(R.plurals.days_ago, diff / 60 / 60 / 24, diff / 60 / 60 / 24);

    }

    /**
     * Replaces the context that convert and formatTime use for strings, colors and dp conversion;
     * a null argument throws.
     */
    public final void setContext(Context content) {
        Intrinsics.checkNotNullParameter(content, "content");
        mContext  = content;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TodayResponse todayResponse) {
        Intrinsics.checkNotNullParameter(todayResponse, "item");
        if (baseViewHolder != null) {
            // The whole row is registered so taps on it reach the adapter's child click listener.
            baseViewHolder.addOnClickListener(R.id.cl_item);
        }
        // Despite its name, this holds 206dp converted to pixels, not the screen width.
        float screenWidth = (DensityUtils.dpToPx(mContext, (float)206) * 1.0f);

        ImageView view = baseViewHolder != null ? (ImageView)baseViewHolder.getView(R.id.item_image) : null;
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        // Throws if the image view or its layout params are missing, so the resize below never
        // runs on null.
        Intrinsics.checkNotNull(layoutParams);
        Log.d(logTag, "convert:宽高 "+ (view != null ? Integer.valueOf(view.getWidth()) : null) + " -- "+ (view != null ? Integer.valueOf(view.getHeight()) : null) +" -- "+layoutParams.width +  " -- "+ layoutParams.height);

        // fixed 206dp width, height scaled to keep the item's aspect ratio
        layoutParams.height = (int)(todayResponse.getHeight() / (todayResponse.getWidth() / screenWidth));
        // Example: a 1080x1920 item at density 3 gives 618px, so 1080 / 618 ≈ 1.748 and 1920 /
        // 1.748 ≈ 1098px high.
        layoutParams.width = DensityUtils.dpToPx(mContext, (float)206);
        // Reassigning the params requests a new layout so the new size takes effect.
        view.setLayoutParams(layoutParams);
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.item_name, todayResponse.getName());
        }

        // getWidth and getHeight still report the previous layout until the next layout pass.
        Log.d(logTag, "convert:宽高 "+ view.getWidth() + " -- "+ view.getHeight() +" -- "+layoutParams.width +  " -- "+ layoutParams.height);

        ImageLoader2 instance = ImageLoader2.getInstance();
        Context context = mContext;
        // The avatar is center-cropped into item_head.
        instance.load(context, new ImageRequest2.Builder().setSource(todayResponse.getHead()).setTarget(baseViewHolder != null ? (ImageView)baseViewHolder.getView(R.id.item_head) : null).setCenterCrop().build());

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.item_text, todayResponse.getText());
        }

        // Type 1 is an image post and type 2 a video post. Any other type loads no media and
        // leaves the media views as they are.
        if (todayResponse.getType() == 1) {
            if (baseViewHolder != null) {
                baseViewHolder.addOnClickListener(R.id.item_image);
            }

            // Loads the full image URL with 10dp rounded corners and no fade animation.
            ImageLoader2.getInstance().load(mContext,
                new ImageRequest2.Builder()
                .setSource(todayResponse.getUrl())
                .setTarget(baseViewHolder != null ? (ImageView)baseViewHolder.getView(R.id.item_image) : null)
             .setDontAnimate()
             .setRoundedCorners(
                 DensityUtils.dpToPx(mContext, (float)10),
                 RoundedCornersTransformation.CornerType.ALL
             ).build());

            if (baseViewHolder != null) {
                // setGone with false hides the play icon for images.
                baseViewHolder.setGone(R.id.item_play, false);
            }
        } else if (todayResponse.getType() == 2) {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.item_play, true);
            }

            if (baseViewHolder != null) {
                baseViewHolder.addOnClickListener(R.id.item_play);
            }

            if (baseViewHolder != null) {
                baseViewHolder.addOnClickListener(R.id.rl_image);
            }

            // A video row shows only its cover image, with the same 10dp corners.
            ImageLoader2.getInstance().load(mContext,
                new ImageRequest2.Builder()
                    .setSource(todayResponse.getCover())
                    .setTarget(baseViewHolder != null ? (ImageView)baseViewHolder.getView(R.id.item_image) : null)
                    .setDontAnimate()
                    .setRoundedCorners(DensityUtils.dpToPx(mContext, (float)10), RoundedCornersTransformation.CornerType.ALL).build()
            );
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.item_followers, String.valueOf(todayResponse.getFollower()));
        }

        String country = todayResponse.getCountry();
        if(!TextUtils.isEmpty(country)) {
            // Keeps the text after the last underscore: "en_US" splits to ["en", "US"] and shows
            // "US". A value without an underscore is shown whole.
            String[] strArr = (String[]) StringsKt.split(country, new String[]{"_"}, false, 0).toArray(new String[0]);
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.item_country, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_country, strArr[strArr.length - 1]);
                }
        } else if (baseViewHolder != null) {
                // A null or empty country hides the label.
                baseViewHolder.setGone(R.id.item_country, false);
            }
        // Read here and consumed by the switch at the end.
        int status = todayResponse.getStatus();


        if(baseViewHolder != null) {
            // The price tag is hidden on every row.
            baseViewHolder.setGone(R.id.isnew_price_tag, false);
        }

        if(baseViewHolder != null) {
            baseViewHolder.setGone(R.id.isnew_tag, todayResponse.is_new());
        }

        int rank = todayResponse.getRank();
        // Ranks 1 to 3 show their own number in the top_10 text, and ranks 4 to 10 all show "10".
        // For example, rank 2 gives "2", rank 7 gives "10", and 0 or 11 hides the badge.
        boolean isGlobalTop10 = rank >= 1 && rank < 4;
        boolean isAreaTop10 = rank >= 4 && rank < 11;
        if (isGlobalTop10) {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.top_tag, true);
            }

            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.top_tag, mContext.getString(R.string.top_10, String.valueOf(todayResponse.getRank())));
            }
        } else if (isAreaTop10) {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.top_tag, true);
            }

            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.top_tag, mContext.getString(R.string.top_10, "10"));
            }
        } else {
            if (baseViewHolder != null) {
                baseViewHolder.setGone(R.id.top_tag, false);
            }
        }

        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.item_age, String.valueOf(todayResponse.getAge()));
        }

        if (baseViewHolder != null) {
            // Shows the relative time from formatTime.
            baseViewHolder.setText(R.id.item_time, formatTime(todayResponse));
        }

        if (baseViewHolder != null) {
            // Chaining works because addOnClickListener returns the holder.
            baseViewHolder.addOnClickListener(R.id.item_msg).addOnClickListener(R.id.item_head).addOnClickListener(R.id.item_name).addOnClickListener(R.id.iv_menu);
        }


        // Status 0 hides both the status and the video-chat button. Status 1 shows "online" and
        // the button unless AppConfig hides video chat. Status 2 shows "calling" with the button
        // hidden. Any other value leaves these views unchanged.
        switch(status) {
            case 0:
                if(baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.item_video_chat, false);
                }

                if(baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.item_status, false);
                }
                break;
            case 1:
                if(baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.item_status, true);
                }

                if(baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_status, mContext.getString(R.string.user_status_online));
                }

                if(baseViewHolder != null) {
                    baseViewHolder.setTextColor(R.id.item_status, mContext.getResources().getColor(R.color.online_text_color_2));
                }

                if (!AppConfig.INSTANCE.isVideoChatHidden()) {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.item_video_chat, true);
                    }
                } else {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.item_video_chat, false);
                    }
                }

                if (baseViewHolder != null) {
                    // Registered even when the button is hidden by the flag above.
                    baseViewHolder.addOnClickListener(R.id.item_video_chat);
                }
                break;
            case 2:
                if(baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.item_status, true);
                }

                if(baseViewHolder != null) {
                    baseViewHolder.setText(R.id.item_status, mContext.getString(R.string.user_status_calling));
                }

                if(baseViewHolder != null) {
                    baseViewHolder.setTextColor(R.id.item_status, mContext.getResources().getColor(R.color.calling_text_color));
                }

                if (!AppConfig.INSTANCE.isVideoChatHidden()) {
                    if (baseViewHolder != null) {
                        // Both branches hide the button while the user is calling.
                        baseViewHolder.setGone(R.id.item_video_chat, false);
                    }
                } else {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.item_video_chat, false);
                    }
                }
                break;
        }
    }
}
