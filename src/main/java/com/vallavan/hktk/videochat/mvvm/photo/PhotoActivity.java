/*
 * Shows one photo full screen and puts a pay-to-unlock overlay over private photos. The activity
 * reads an id and a URL from its intent. With no id it loads the URL at once; with an id, each
 * onResume asks PhotoViewModel for the banner, and updateBanner either shows the image or shows
 * the price overlay. The unlock and watch-free buttons go through login-guarded methods, whose
 * bodies run through LoginCheckAspect using join points built in the static initializer. A
 * successful unlock arrives through the unlock live data, which hides the overlay and loads the
 * stored url.
 */
package com.vallavan.hktk.videochat.mvvm.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.aop.login.LoginManager;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.BannerListBean;
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory;

import java.util.Collection;
import java.util.Map;

import unnamed.Analytics;
import unnamed.BaseViewModelHost;
import com.gyf.immersionbar.BarHide;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ImageLoader2;
import unnamed.ImageRequest2;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.LoginRequired;
import kotlin.jvm.functions.Function1;
import unnamed.PayClickClosure;
import unnamed.PhotoViewModel;
import kotlin.Unit;
import unnamed.ViewUtils;
import unnamed.WatchFreeClosure;

public final class PhotoActivity extends BaseViewModelHost<PhotoViewModel> {
    /**
     * Static join-point parts for the two login-guarded methods; set by initJoinPoints in the
     * static initializer, before any instance can call onPayClick or watchFree.
     */
    public static JoinPoint.StaticPart onPayClickJoinPoint;
    public static JoinPoint.StaticPart watchFreeJoinPoint;
    public static final PhotoActivity.Launcher companion;
    /**
     * Stays null until the banner live data delivers a value, and handlePayClick does nothing
     * while it is null.
     */
    public BannerListBean banner;
    /**
     * Starts as "" but is replaced in initViews by the intent's "id" extra, which can be null if
     * the activity was started without the Launcher.
     */
    public String id = "";
    public ImageView btnClose;
    public TextView btnPay;
    public TextView btnWatchFree;
    public ImageView imageView;
    public RelativeLayout payLayout;
    public TextView tvNotice;
    /**
     * Set from the intent in initViews, then replaced by the banner's url in updateBanner; the
     * unlock handler loads whatever this holds at that moment.
     */
    public String url = "";

    // Body of watchFree(), run by the login-check aspect.
    public static final void handleWatchFreeClick(PhotoActivity $this, JoinPoint joinPoint) {
        // The event is tracked on every tap, before the premium check.
        Analytics.getInstance().trackEvent("watch_photo_free");
        // Premium users only get the overlay hidden; no unlockPhoto call is made and no gold is
        // checked.
        if (UserInfo.INSTANCE.isPremium()) {
            RelativeLayout relativeLayout = $this.payLayout;
            if (relativeLayout == null) {
                // The Kotlin intrinsic throws, so the null assignment after it never runs;
                // reaching it means initViews has not run yet.
                Intrinsics.throwUninitializedPropertyAccessException("mPayLayout");
                relativeLayout = null;
            }

            ViewUtils.hide(relativeLayout);
        } else {
            Analytics.getInstance().trackEvent("show_premium_dialog_private_photo_limit");
            DialogFactory.showVideoLimitDialog($this);
        }
    }

    // Body of onPayClick(), run by the login-check aspect.
    public static final void handlePayClick(PhotoActivity $this, JoinPoint joinPoint) {
        BannerListBean current = $this.banner;
        if (current != null) {
            // Every branch that reaches the unlock call leaves this labeled block with break;
            // falling out of the block sends the user to the store.
            canUnlock: {
                BannerListBean it = current;
                if ((Object) it instanceof String) {
                    if (((CharSequence) (Object) it).length() == 0) {
                        return;
                    }

                    Analytics.getInstance().trackEvent("private_photo_play_click");
                    // Worked case: with gold 50 and price 30 the break is taken and unlockPhoto
                    // runs; with gold 20 the user is sent to the store.
                    if (UserInfo.INSTANCE.getGold() >= it.price) {
                        break canUnlock;
                    }
                } else if ((Object) it instanceof Collection) {
                    if (((Collection) (Object) it).isEmpty()) {
                        return;
                    }

                    Analytics.getInstance().trackEvent("private_photo_play_click");
                    if (UserInfo.INSTANCE.getGold() >= it.price) {
                        break canUnlock;
                    }
                } else if ((Object) it instanceof Map) {
                    if (((Map) (Object) it).isEmpty()) {
                        return;
                    }

                    Analytics.getInstance().trackEvent("private_photo_play_click");
                    if (UserInfo.INSTANCE.getGold() >= it.price) {
                        break canUnlock;
                    }
                } else {
                    Analytics.getInstance().trackEvent("private_photo_play_click");
                    if (UserInfo.INSTANCE.getGold() >= it.price) {
                        break canUnlock;
                    }
                }

                // Reached only when gold is below the banner price.
                LoginManager.getInstance().toStore($this);
                return;
            }

            PhotoViewModel viewModel = $this.getViewModel();
            String photoId = $this.id;
            // The id comes from the intent and may be null; this throws rather than send a null id
            // to unlockPhoto.
            Intrinsics.checkNotNull(photoId);
            viewModel.unlockPhoto(photoId);
        }
    }

    /**
     * Nothing is restored from savedInstanceState; all setup happens in initViews, onResume and
     * bindEvents.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public Class<PhotoViewModel> getViewModelClass() {
        return PhotoViewModel.class;
    }

    @Override
    public void initViews() {
        // Hides the status bar for full-screen viewing.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        // Each view lookup is checked for null so that a layout missing one of these ids fails
        // here, not on a later click.
        View found = this.findViewById(R.id.iv_img);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.iv_img)");
        this.imageView = (ImageView) found;
        found = this.findViewById(R.id.layout_pay);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.layout_pay)");
        this.payLayout = (RelativeLayout) found;
        found = this.findViewById(R.id.btn_unlock);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.btn_unlock)");
        this.btnPay = (TextView) found;
        found = this.findViewById(R.id.btn_watch_free);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.btn_watch_free)");
        this.btnWatchFree = (TextView) found;
        found = this.findViewById(R.id.btn_close);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.btn_close)");
        this.btnClose = (ImageView) found;
        found = this.findViewById(R.id.notice);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(R.id.notice)");
        this.tvNotice = (TextView) found;
        String urlExtra = this.getIntent().getStringExtra("URL");
        // Throws if the "URL" extra is absent. The Launcher always puts this extra (an empty
        // string when given null), so a launch through the Launcher passes this check.
        Intrinsics.checkNotNull(urlExtra);
        this.url = urlExtra;
        this.id = this.getIntent().getStringExtra("id");
        // Without an id there is no banner to fetch, so the given URL is shown directly.
        if (TextUtils.isEmpty(this.id) && !TextUtils.isEmpty(this.url)) {
            ImageLoader2 loader = ImageLoader2.getInstance();
            ImageRequest2.Builder builder = (new ImageRequest2.Builder()).setSource(this.url);
            ImageView target = this.imageView;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                target = null;
            }

            loader.load(this, builder.setTarget(target).setPlaceholderResId(R.drawable.bg_homepage_banner_item_loading).setDiskCacheMode(3).build());
        }

        ImageView image = this.imageView;
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mImageView");
            image = null;
        }

        // Tapping the image closes the activity with its exit transition, the same as the back
        // button.
        ViewUtils.setOnClickListener(image, new Function1() {
            public Object invoke(Object p1) {
                this.onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ActivityCompat.finishAfterTransition(PhotoActivity.this);
            }
        });
        ImageView close = this.btnClose;
        if (close == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBtnClose");
            close = null;
        }

        // The close button uses plain finish, so unlike the image tap and the back button it does
        // not run the exit transition.
        ViewUtils.setOnClickListener(close, new Function1() {
            public Object invoke(Object p1) {
                this.onClick((View) p1);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PhotoActivity.this.finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the banner is loaded again after returning from the store or
        // the login screen, and the lock state is re-applied from the server.
        if (!TextUtils.isEmpty(this.id)) {
            PhotoViewModel viewModel = this.getViewModel();
            String photoId = this.id;
            Intrinsics.checkNotNull(photoId);
            viewModel.loadBanner(photoId);
        }

    }

    @Override
    public void bindEvents() {
        // On a successful unlock the overlay is hidden and the photo is loaded from url, which
        // updateBanner has already set to the banner's url.
        BaseViewModelHost.fetchData$default(this, ((PhotoViewModel) this.getViewModel()).getUnlockLiveData(), new Function1() {
            public Object invoke(Object p1) {
                this.handleResponse((NoneResponse) p1);
                return Unit.INSTANCE;
            }

            public final void handleResponse(NoneResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                RelativeLayout layout = payLayout;
                if (layout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPayLayout");
                    layout = null;
                }

                ViewUtils.hide(layout);
                ImageLoader2 loader = ImageLoader2.getInstance();
                PhotoActivity activity = PhotoActivity.this;
                ImageRequest2.Builder builder = (new ImageRequest2.Builder()).setSource(url);
                ImageView target = imageView;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                    target = null;
                }

                loader.load(activity, builder.setTarget(target).setPlaceholderResId(R.drawable.bg_homepage_banner_item_loading).setDiskCacheMode(3).build());
            }
        }, null, false, 12, null);
        // Stores the banner first, so a pay click can read its price, and then lays out the view
        // from it.
        BaseViewModelHost.fetchData$default(this, ((PhotoViewModel) this.getViewModel()).getBannerLiveData(), new Function1() {
            public Object invoke(Object p1) {
                this.handleBanner((BannerListBean) p1);
                return Unit.INSTANCE;
            }

            public final void handleBanner(BannerListBean it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PhotoActivity.this.banner = it;
                PhotoActivity.this.updateBanner(it);
            }
        }, null, false, 12, null);
    }

    /**
     * Chooses between the open view and the locked view from two flags: a photo is open when
     * isPrivate is 0 or isPaid is 1.
     */
    public final void updateBanner(BannerListBean $this$updateBanner) {
        String bannerUrl = $this$updateBanner.url;
        // Throws if the banner has no url, before any view is changed.
        Intrinsics.checkNotNullExpressionValue(bannerUrl, "it.url");
        this.url = bannerUrl;
        int isPrivate = $this$updateBanner.isPrivate;
        // Worked case: isPrivate 1 and isPaid 0 leads to the locked branch; isPrivate 1 and isPaid
        // 1, or isPrivate 0 with any isPaid, loads the image.
        if (isPrivate == 0 || $this$updateBanner.isPaid == 1) {
            RelativeLayout layout = this.payLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPayLayout");
                layout = null;
            }

            ViewUtils.hide(layout);
            ImageLoader2 loader = ImageLoader2.getInstance();
            ImageRequest2.Builder builder = (new ImageRequest2.Builder()).setSource($this$updateBanner.url);
            ImageView target = this.imageView;
            if (target == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                target = null;
            }

            loader.load(this, builder.setTarget(target).setPlaceholderResId(R.drawable.bg_homepage_banner_item_loading).setDiskCacheMode(3).build());
        } else {
            // In the locked branch the image is not loaded at all; only the overlay is shown.
            Analytics.getInstance().trackEvent("private_pic_view_click");
            TextView payBtn = this.btnPay;
            if (payBtn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBtnPay");
                payBtn = null;
            }

            // With price 30 the button reads "30" and the same string fills the notice's format
            // argument.
            payBtn.setText(String.valueOf($this$updateBanner.price));
            TextView notice = this.tvNotice;
            if (notice == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTvNotice");
                notice = null;
            }

            notice.setText(this.getString(R.string.photo_lock_notice, String.valueOf($this$updateBanner.price)));
            RelativeLayout layout = this.payLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPayLayout");
                layout = null;
            }

            ViewUtils.show(layout);
            TextView button = this.btnPay;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBtnPay");
                button = null;
            }

            // The click listeners are set each time a locked banner is applied and lead to the
            // login-guarded methods through the static invokers.
            ViewUtils.setOnClickListener(button, new Function1() {
                public Object invoke(Object p1) {
                    this.onClick((View) p1);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    PhotoActivity.invokePayClick(PhotoActivity.this);
                }
            });
            button = this.btnWatchFree;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBtnWatchFree");
                button = null;
            }

            ViewUtils.setOnClickListener(button, new Function1() {
                public Object invoke(Object p1) {
                    this.onClick((View) p1);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    PhotoActivity.invokeWatchFree(PhotoActivity.this);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes with the exit transition rather than the default behavior.
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * The body of this method is handlePayClick; here only the join point is built and handed to
     * the aspect.
     */
    @LoginRequired(
        userDefine = 1
    )
    private final void onPayClick() {
        try {
            Object target = this;
            // Target and this are the same object, so both join-point slots refer to this
            // activity.
            JoinPoint joinPoint = Factory.makeJP(onPayClickJoinPoint, target, target);
            // The closure holds the activity and the join point, so the aspect's checkLogin
            // receives both in one object.
            LoginCheckAspect.aspectOf().checkLogin((new PayClickClosure(new Object[]{target, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect throws is passed on unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    @LoginRequired(
        userDefine = 1
    )
    private final void watchFree() {
        try {
            Object target = this;
            JoinPoint joinPoint = Factory.makeJP(watchFreeJoinPoint, target, target);
            LoginCheckAspect.aspectOf().checkLogin((new WatchFreeClosure(new Object[]{target, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PhotoActivity.kt", PhotoActivity.class);
        // The signature strings must match the method names watchFree and onPayClick, since the
        // join points describe those executions.
        watchFreeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("12", "watchFree", "com.vallavan.hktk.videochat.mvvm.photo.PhotoActivity", "", "", "", "void"), 147);
        onPayClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("12", "onPayClick", "com.vallavan.hktk.videochat.mvvm.photo.PhotoActivity", "", "", "", "void"), 158);
    }

    static {
        // Join points are built before the Launcher instance is created, and both before any
        // instance method can run.
        initJoinPoints();
        companion = new PhotoActivity.Launcher(null);
    }

    /**
     * Static accessors that read or write a field, or call a method, on the given activity.
     */
    public static final ImageView access$getImageView$p(PhotoActivity $this) {
        return $this.imageView;
    }

    public static final RelativeLayout access$getPayLayout$p(PhotoActivity $this) {
        return $this.payLayout;
    }

    public static final String access$getUrl$p(PhotoActivity $this) {
        return $this.url;
    }

    public static final void access$setBanner$p(PhotoActivity $this, BannerListBean banner) {
        $this.banner = banner;
    }

    public static final void access$updateBanner(PhotoActivity $this, BannerListBean banner) {
        $this.updateBanner(banner);
    }

    /**
     * Entry points used by the overlay button listeners to reach the private login-guarded
     * methods.
     */
    public static final void invokePayClick(PhotoActivity $this) {
        $this.onPayClick();
    }

    public static final void invokeWatchFree(PhotoActivity $this) {
        $this.watchFree();
    }

    // Rethrows any throwable from the aspect without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of generic erasure, so it cannot fail; the original
        // throwable leaves the method as is.
        throw (T) thrown;
    }

    /**
     * Starts PhotoActivity with the two extras it reads in initViews.
     */
    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 of mask resets id and bit 4 resets url to an empty string; for example mask 6
         * clears both and mask 0 keeps both arguments.
         */
        public static void launchDefaults(PhotoActivity.Launcher launcher, Context context, String id, String url, int mask, Object handler) {
            if ((mask & 2) != 0) {
                id = "";
            }

            if ((mask & 4) != 0) {
                url = "";
            }

            launcher.launch(context, id, url);
        }

        public final void launch(Context context, String id, String url) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, PhotoActivity.class);
            // Null arguments become empty strings. An empty id makes initViews load the URL
            // directly and makes onResume skip the banner request.
            intent.putExtra("id", id == null ? "" : id);
            intent.putExtra("URL", url == null ? "" : url);
            context.startActivity(intent);
        }
    }
}
