/*
 * Shows the policy entries fetched for the user's language code and opens the tapped entry's URL
 * in a web view. initViews styles the system bars and binds the list and the back button. initData
 * creates the adapter, asks PolicyViewModel to fetch, and attaches the adapter to the list.
 * bindEvents observes the view model's policy LiveData, and each non-empty result replaces the
 * adapter's data and re-installs the item click handler. The adapter field is state shared by
 * these paths: initData, setItemClickListener, onPolicyItemClick and the list observer all throw
 * if it has not been assigned yet.
 */
package com.vallavan.hktk.videochat.mvvm.me.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.PolicyResponse;
import com.vallavan.hktk.videochat.mvvm.activity.WebViewActivity;
import com.vallavan.hktk.videochat.ui.adapter.PolicyAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.BaseViewModelHost;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.ViewUtils;

public final class PolicyActivity extends BaseViewModelHost<PolicyViewModel> {
    public static final Companion Companion = new Companion(null);

    /** Companion.start, as Kotlin callers reach it. */
    public static void start(Context context) {
        Companion.start(context);
    }
    /**
     * Assigned in initData. The observer, the click handler and setItemClickListener throw
     * UninitializedPropertyAccessException if they read it while it is still null.
     */
    public PolicyAdapter adapter;
    public ImageView backButton;

    public List<PolicyResponse> policies = new ArrayList();
    public RecyclerView recyclerView;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context does nothing. A plain Context starts PolicyActivity with an explicit
         * Intent. The String, Collection and Map branches start it only when the value is
         * non-empty, and return without starting anything when it is empty.
         */
        public final void start(Context context) {
            if (context != null) {
                boolean z = true;
                Intent intent;
                if ((Object) context instanceof String) {
                    if (((CharSequence) context).length() != 0) {
                        z = false;
                    }
                    if (!z) {
                        intent = new Intent(context, PolicyActivity.class);
                    } else {
                        return;
                    }
                } else if (context instanceof Collection) {
                    if (!((Collection) context).isEmpty()) {
                        intent = new Intent(context, PolicyActivity.class);
                    } else {
                        return;
                    }
                } else if (context instanceof Map) {
                    if (!((Map) context).isEmpty()) {
                        intent = new Intent(context, PolicyActivity.class);
                    } else {
                        return;
                    }
                } else {
                    intent = new Intent(context, PolicyActivity.class);
                }
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void initViews() {
        // Gives the screen a white status bar with dark text and dark navigation icons, and fits
        // the content to the system windows so the layout is not drawn under the bars.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).fitsSystemWindows(true).init();
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        this.backButton = imageView;
        // findViewById returns null when the layout has no iv_back view, and then no click handler
        // is attached.
        if (imageView != null) {
            // Closes the screen when the back button is tapped.
            final class BackClickAction extends Lambda implements Function1 {
                public BackClickAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    onClick((View) o);
                    return Unit.INSTANCE;
                }

                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    PolicyActivity.this.finish();
                }
            }
            ViewUtils.setOnClick(imageView, new BackClickAction());
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The adapter has to exist before the observer from bindEvents delivers a list, because
        // every delivery calls setNewData on it.
        this.adapter = new PolicyAdapter();
        // Only starts the request for the current language code. The list arrives later through
        // the view model's LiveData, not as a result of this call.
        getViewModel().fetchPolicyLanguage(UserInfo.INSTANCE.getLanguageCode());
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            // LinearLayoutManager built with only a context lays the policies out in a single
            // vertical scrolling column.
            recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            PolicyAdapter policyAdapter = this.adapter;
            if (policyAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            recyclerView3.setAdapter(policyAdapter);
        }
    }

    /**
     * Gives PolicyListObserver access to the adapter field. It does no check and returns null if
     * initData has not run.
     */
    public static final PolicyAdapter adapterOf(PolicyActivity activity) {
        return activity.adapter;
    }

    /**
     * Runs after each non-empty list is delivered, so each call replaces the handler set by the
     * previous delivery.
     */
    public final void setItemClickListener() {
        PolicyAdapter policyAdapter = this.adapter;
        if (policyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        policyAdapter.setOnItemClickListener((quickAdapter, view, position) -> onPolicyItemClick(this, quickAdapter, view, position));
    }

    /**
     * Looks up the tapped row's PolicyResponse and continues only when the item and its title are
     * both non-null. It then passes that item's url and title to WebViewActivity.LAUNCHER.start.
     * For example, a row whose title is set but whose url is null still launches, with a null url.
     */
    public static final void onPolicyItemClick(PolicyActivity policyActivity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(policyActivity, "this$0");
        PolicyAdapter policyAdapter = policyActivity.adapter;
        if (policyAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            policyAdapter = null;
        }
        PolicyResponse item = (PolicyResponse) policyAdapter.getItem(i);
        if (item != null && item.title != null) {
            WebViewActivity.Launcher launcher = WebViewActivity.LAUNCHER;
            String str = item.title;
            PolicyAdapter policyAdapter2 = policyActivity.adapter;
            if (policyAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                policyAdapter2 = null;
            }
            // Reads the same position a second time to get the url. If no item is found there, the
            // url passed on is null.
            PolicyResponse item2 = (PolicyResponse) policyAdapter2.getItem(i);
            launcher.start(policyActivity, item2 != null ? item2.url : null, str);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public Class<PolicyViewModel> getViewModelClass() {
        return PolicyViewModel.class;
    }

    @Override
    public void bindEvents() {
        // Fills the list once the policies arrive.
        final class PolicyListObserver extends Lambda implements Function1 {
            public PolicyListObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onPolicies((List) o);
                return Unit.INSTANCE;
            }

            /**
             * A List is always a Collection, so the Collection branch is the one that runs. A
             * non-empty list replaces the adapter data and re-installs the click handler. An empty
             * list returns at once, leaving the previous rows and handler in place.
             */
            public final void onPolicies(List list) {
                Intrinsics.checkNotNullParameter(list, "it");
                PolicyActivity policyActivity = PolicyActivity.this;
                if ((Object) list instanceof String) {
                    if (!(((CharSequence) list).length() == 0)) {
                        PolicyAdapter policyAdapter = PolicyActivity.adapterOf(policyActivity);
                        if (policyAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            policyAdapter = null;
                        }
                        policyAdapter.setNewData(list);
                        policyActivity.setItemClickListener();
                    }
                } else if (list instanceof Collection) {
                    if (!((Collection) list).isEmpty()) {
                        PolicyAdapter policyAdapter2 = PolicyActivity.adapterOf(policyActivity);
                        if (policyAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            policyAdapter2 = null;
                        }
                        policyAdapter2.setNewData(list);
                        policyActivity.setItemClickListener();
                    }
                } else if (list instanceof Map) {
                    if (!((Map) list).isEmpty()) {
                        PolicyAdapter policyAdapter3 = PolicyActivity.adapterOf(policyActivity);
                        if (policyAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            policyAdapter3 = null;
                        }
                        policyAdapter3.setNewData(list);
                        policyActivity.setItemClickListener();
                    }
                } else {
                    PolicyAdapter policyAdapter4 = PolicyActivity.adapterOf(policyActivity);
                    if (policyAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        policyAdapter4 = null;
                    }
                    policyAdapter4.setNewData(list);
                    policyActivity.setItemClickListener();
                }
            }
        }
        // Registers PolicyListObserver, through the host's fetchData helper, on the same LiveData
        // that fetchPolicyLanguage posts its loading, success and error states to.
        BaseViewModelHost.fetchData$default(this, getViewModel().getPolicyLiveData(), new PolicyListObserver(), null, false, 12, null);
    }
}
