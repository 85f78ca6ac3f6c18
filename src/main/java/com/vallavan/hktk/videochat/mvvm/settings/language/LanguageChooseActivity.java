/*
 * Shows a list of languages and lets the user pick one, in one of two modes chosen by the
 * "language_view_type" intent extra. In list mode (0), picking a language returns its code and
 * name to the caller as an activity result. In grid mode (1), the pick is sent to the server
 * through LanguageViewModel; whether that call succeeds or fails, it is stored in UserInfo and
 * MainActivity opens. The language list is requested from the view model in initData, and its
 * observers, registered in bindEvents, fill the adapter or fall back to bundled resource arrays.
 * mViewType is read from the intent in getLayoutId, and the later setup steps and callbacks all
 * branch on it, so it must be set first.
 */
package com.vallavan.hktk.videochat.mvvm.settings.language;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.LanguageInfo;
import com.vallavan.hktk.videochat.mvvm.main.MainActivity;
import com.vallavan.hktk.videochat.ui.adapter.LanguageChooseListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityExt;
import unnamed.BaseActivity;
import unnamed.BaseViewModelHost;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.jvm.functions.Function1;
import unnamed.GridSpacingItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LanguageViewModel;
import unnamed.ListResponse;
import unnamed.Resource2;
import unnamed.ToastUtil;
import kotlin.Unit;
import unnamed.ViewExtKt;

public final class LanguageChooseActivity extends BaseViewModelHost<LanguageViewModel> implements LanguageChooseListAdapter.OnLanguageSelectedListener {
    /**
     * Shared launcher used by callers to open this screen with the extras it reads.
     */
    public static final Launcher companion_object = new Launcher(null);
    /**
     * 0 selects list mode and 1 selects grid mode; any other value gets the grid layout file but
     * list behaviour everywhere else, because only getLayoutId tests against 0.
     */
    public int mViewType = 0;
    public LanguageChooseListAdapter mLanguageChooseListAdapter;
    /**
     * Starts as the caller's current code from the intent, then is overwritten with the user's
     * pick.
     */
    public String mCurrentLanguageCode;

    public String aid;
    public String mLanguageName;
    /**
     * Index of the item matching mCurrentLanguageCode, or -1 when none matched; it is only applied
     * to the adapter in list mode.
     */
    public int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        // Read here rather than in initData because the layout choice depends on it.
        mViewType = getIntent().getIntExtra("language_view_type", 0);
        if (mViewType == 0) {
            return R.layout.activity_language_choose;
        } else {
            return R.layout.activity_language_choose_grid;
        }
    }

    @Override
    public void initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).statusBarColor(R.color.colorPrimaryDark).fitsSystemWindows(true).init();
        if (mViewType == 1) {
            setTitle(R.string.choose_language);
        } else {
            setTitle(R.string.setting_language);
            // Only list mode gets the toolbar setup.
            ActivityExt.setupToolbar(this);
        }
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
        // The adapter starts empty and is filled later by the load callbacks; this activity is
        // passed both as context and as the selection listener.
        mLanguageChooseListAdapter = new LanguageChooseListAdapter(new java.util.ArrayList(), this, this);
        recyclerView.setAdapter(mLanguageChooseListAdapter);
        if (mViewType == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // Two columns with spacing converted from dp, so gaps scale with screen density.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp(22.0f), DensityUtils.dp(35.0f), false));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    public java.lang.Class<LanguageViewModel> getViewModelClass() {
        return LanguageViewModel.class;
    }

    @Override
    public void onLanguageSelected(String lCode, String lName) {
        Intrinsics.checkNotNullParameter(lCode, "languageCode");
        Intrinsics.checkNotNullParameter(lName, "languageName");
        // Grid mode defers navigation to the update callbacks in bindEvents. In list mode, picking
        // the language that is already current does nothing and the screen stays open.
        if (mViewType == 1) {
            // Remembered so the update callbacks can store the chosen language
            mCurrentLanguageCode = lCode;
            mLanguageName = lName;
            getViewModel().updateLanguage2(lCode);
        } else if (TextUtils.equals(lCode, mCurrentLanguageCode)) {
        } else {
            mCurrentLanguageCode = lCode;
            mLanguageName = lName;
            Intent intent = new Intent();
            intent.putExtra("language_code", lCode);
            intent.putExtra("language_name", lName);
            // -1 is Activity.RESULT_OK, so the caller's result handler receives the code and name
            // extras.
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // May be null if the caller passed none; TextUtils.equals then matches no non-null code,
        // so nothing is preselected.
        mCurrentLanguageCode = getIntent().getStringExtra("current_language_code");
        aid = getIntent().getStringExtra("aid");
        // The outcome arrives asynchronously in the language-list observers registered in
        // bindEvents.
        getViewModel().loadLanguages();
    }

    // Builds the list from the bundled resource arrays when the remote list could not be loaded
    public final void loadLocalLanguages() {
        // The name, code and background arrays are read in parallel by index, so languageCode must
        // have at least as many entries as languageName.
        String[] names = getResources().getStringArray(R.array.languageName);
        Intrinsics.checkNotNullExpressionValue(names, "resources.getStringArray(R.array.languageName)");
        String[] codes = getResources().getStringArray(R.array.languageCode);
        Intrinsics.checkNotNullExpressionValue(codes, "resources.getStringArray(R.array.languageCode)");
        TypedArray taBgs = getResources().obtainTypedArray(R.array.BgLanguage);
        Intrinsics.checkNotNullExpressionValue(taBgs, "resources.obtainTypedArray(R.array.BgLanguage)");
        List<LanguageInfo> infos = new java.util.ArrayList<>();
        for (int i = 0, n = names.length; i < n; i++) {
            LanguageInfo info = new LanguageInfo();
            info.languageName = names[i];
            info.languageCode = codes[i];
            info.itemType = mViewType;
            // Unlike applyItemStyles, there is no modulo here; an index past the end of BgLanguage
            // gets the default drawable.
            info.background = taBgs.getResourceId(i, R.drawable.bg_language_choose_3);
            if (TextUtils.equals(info.languageCode, mCurrentLanguageCode)) {
                selectedPosition = i;
            }
            infos.add(info);
        }
        // A TypedArray must be recycled after use; the resource IDs have already been copied into
        // the items.
        taBgs.recycle();
        mLanguageChooseListAdapter.addData(infos);
        // selectedPosition is computed in both modes but only marked in list mode.
        if (mViewType == 0 && selectedPosition != -1) {
            mLanguageChooseListAdapter.setSelectedPosition(selectedPosition);
        }
    }

    @Override
    public void bindEvents() {
        // The first handler runs on a loaded list and the second on a failed load; the trailing
        // arguments feed the base class's default-argument bridge.
        BaseViewModelHost.fetchData$default(this, ((LanguageViewModel)getViewModel()).getLanguageListLiveData(), new Function1() {
            public void onSuccess(ListResponse<LanguageInfo> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtil.show("getLanguageListSuccess");
                ViewExtKt.setViewVisibility(findViewById(R.id.progressBar), android.view.View.GONE);
                // Must run before addData so the items have their styles and selectedPosition is
                // up to date when the adapter receives them.
                applyItemStyles(it.getList());
                mLanguageChooseListAdapter.addData(it.getList());
                if (mViewType == 0 && selectedPosition != -1) {
                    mLanguageChooseListAdapter.setSelectedPosition(selectedPosition);
                }
            }

            @Override
            public Object invoke(Object p1) {
                onSuccess((ListResponse<LanguageInfo>) p1);
                return Unit.INSTANCE;
            }
        }, new Function1() {
            public void onFail(Resource2<ListResponse<LanguageInfo>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ToastUtil.show("getLanguageListFail");
                ViewExtKt.setViewVisibility(findViewById(R.id.progressBar), android.view.View.GONE);
                // On failure the bundled list replaces the remote one, so the screen is never left
                // empty.
                loadLocalLanguages();
            }

            @Override
            public Object invoke(Object p1) {
                onFail((Resource2<ListResponse<LanguageInfo>>) p1);
                return Unit.INSTANCE;
            }
        }, false, 8, null);
        // In grid mode, success and failure of the language update do the same thing: save the
        // choice locally and continue to MainActivity.
        BaseViewModelHost.fetchData$default(this, ((LanguageViewModel)getViewModel()).getUpdateResultLiveData(), new Function1() {
            public void onSuccess(NoneResponse it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (mViewType == 1) {
                    String language_code = mCurrentLanguageCode;
                    // Null or empty values are skipped, so UserInfo keeps whatever it held before.
                    if (language_code != null && !TextUtils.isEmpty(language_code)) {
                        UserInfo.INSTANCE.setLanguageCode(language_code);
                    }
                    if (mLanguageName != null && !TextUtils.isEmpty(mLanguageName)) {
                        UserInfo.INSTANCE.setLanguage(mLanguageName);
                    }
                    Intent intent = new Intent(LanguageChooseActivity.this, MainActivity.class);
                    String s = aid;
                    // The "aid" extra is forwarded to MainActivity only when the caller supplied a
                    // non-empty one.
                    if (s != null && !TextUtils.isEmpty(s)) {
                        intent.putExtra("aid", aid);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public Object invoke(Object p1) {
                onSuccess((NoneResponse) p1);
                return Unit.INSTANCE;
            }
        }, new Function1() {
            public void onFail(Resource2<NoneResponse> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Mirrors the success handler, so a failed server update does not block the user
                // from moving on with their chosen language.
                if (mViewType == 1) {
                    String language_code = mCurrentLanguageCode;
                    if (language_code != null && !TextUtils.isEmpty(language_code)) {
                        UserInfo.INSTANCE.setLanguageCode(language_code);
                    }
                    if (mLanguageName != null && !TextUtils.isEmpty(mLanguageName)) {
                        UserInfo.INSTANCE.setLanguage(mLanguageName);
                    }
                    Intent intent = new Intent(LanguageChooseActivity.this, MainActivity.class);
                    String s = aid;
                    if (s != null && !TextUtils.isEmpty(s)) {
                        intent.putExtra("aid", aid);
                    }
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public Object invoke(Object p1) {
                onFail((Resource2<NoneResponse>) p1);
                return Unit.INSTANCE;
            }
        }, false, 8, null);
    }

    /**
     * Mutates the given items in place, setting background and item type and recording the
     * selected index. Backgrounds cycle by modulo: with 3 backgrounds, index 4 gets background 4 %
     * 3 = 1. BgLanguage must be non-empty, since i % 0 throws.
     */
    public final void applyItemStyles(java.util.List<? extends LanguageInfo> list) {
        TypedArray taBgs = getResources().obtainTypedArray(R.array.BgLanguage);
        Intrinsics.checkNotNullExpressionValue(taBgs, "resources.obtainTypedArray(R.array.BgLanguage)");
        for (int i = 0, n = list.size(); i < n; i++) {
            LanguageInfo info = list.get(i);
            info.background = taBgs.getResourceId(i % taBgs.length(), R.drawable.bg_language_choose_3);
            info.itemType = mViewType;
            // Only list mode tracks a preselected item; grid items are never marked.
            if (TextUtils.equals(mCurrentLanguageCode, info.languageCode) && mViewType == 0) {
                selectedPosition = i;
            }
        }
        taBgs.recycle();
    }

    /**
     * Builds the intent with the three extras this activity reads and starts it for a result.
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Delegates to the no-argument constructor; the marker parameter is not used.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * requestCode lets the calling activity recognise the list-mode result carrying
         * "language_code" and "language_name".
         */
        public final void start(Activity activity, int languageViewType, int requestCode, String currentLanguageCode, String aid) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intent intent = new Intent(activity, LanguageChooseActivity.class);
            intent.putExtra("language_view_type", languageViewType);
            intent.putExtra("current_language_code", currentLanguageCode);
            intent.putExtra("aid", aid);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
