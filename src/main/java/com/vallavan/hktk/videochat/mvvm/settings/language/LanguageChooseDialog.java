/*
 * Shows a list of languages, lets the user pick one and, on submit, stores the pick in UserInfo
 * and passes it to the view model's updateLanguage2 before closing. The list comes from
 * getLanguageListLiveData after initData calls loadLanguages, and if that load fails a built-in
 * list from string resources is shown instead. The adapter reports each pick through
 * onLanguageSelected into the languageName and languageCode fields, which the submit click then
 * reads. showLoading and hideLoading toggle the progress bar.
 */
package com.vallavan.hktk.videochat.mvvm.settings.language;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.model.response.LanguageInfo;
import com.vallavan.hktk.videochat.ui.adapter.LanguageChooseListAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewModelHost;
import kotlin.jvm.functions.Function1;
import unnamed.Analytics;
import kotlin.Unit;
import unnamed.ListResponse;
import unnamed.ViewExtKt;
import unnamed.LanguageViewModel;
import unnamed.Resource2;

/**
 * 语言选择
 */
public final class LanguageChooseDialog extends BaseViewModelHost<LanguageViewModel> implements LanguageChooseListAdapter.OnLanguageSelectedListener{

    /**
     * Starts empty; both the fetched list and the fallback list are appended to it with addData,
     * so it must exist before either live-data callback runs.
     */
    public LanguageChooseListAdapter mLanguageChooseListAdapter;
    /**
     * Null until the adapter first calls onLanguageSelected, and while it is empty the submit
     * click saves nothing.
     */
    public String languageName;
    public String languageCode;
    public View mProgressBar;

    @Override
    public void initViews() {
        mProgressBar = findViewById(R.id.progressBar);

        RecyclerView recyclerView= findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog is passed in as both context and listener, which is how picks reach
        // onLanguageSelected.
        mLanguageChooseListAdapter = new LanguageChooseListAdapter(new ArrayList<>(), this, this);
        recyclerView.setAdapter(mLanguageChooseListAdapter);
        //默认选中第一个
        mLanguageChooseListAdapter.setSelectedPosition(0);
        ViewExtKt.setOnClick(findViewById(R.id.tv_action), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Analytics.getInstance().logEvent("language_choose_submit");
                // Tapping submit without having picked a language only closes the dialog.
                if (!TextUtils.isEmpty(languageName)) {
                    //选择过语言才保存并请求
                    UserInfo.INSTANCE.setLanguageCode(languageName);
                    UserInfo.INSTANCE.setLanguage(languageCode);
                    // The value sent is read back from UserInfo after the sets above, so it is
                    // whatever setLanguageCode just stored, here languageName.
                    getViewModel().updateLanguage2(UserInfo.INSTANCE.getLanguageCode());
                }
                // Runs whether or not anything was saved, and without waiting for the update
                // result.
                finish();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_language;
    }

    @Override
    public Class<LanguageViewModel> getViewModelClass() {
        return LanguageViewModel.class;
    }

    @Override
    public void onLanguageSelected(String languageName, String languageCode) {
        this.languageName = languageName;
        this.languageCode = languageCode;
    }

    @Override
    public void bindEvents() {
        // Success and error both close the dialog, so a failed update never keeps it open.
        fetchData(getViewModel().getUpdateResultLiveData(), new Function1<NoneResponse, Unit>() {
            @Override
            public Unit invoke(NoneResponse noneResponse) {
                finish();
                return Unit.INSTANCE;
            }
        }, new Function1<Resource2<NoneResponse>, Unit>() {
            @Override
            public Unit invoke(Resource2<NoneResponse> noneResponseResource) {
                finish();
                return Unit.INSTANCE;
            }
        });
        fetchData(getViewModel().getLanguageListLiveData(), new Function1<ListResponse<LanguageInfo>, Unit>() {
            @Override
            public Unit invoke(ListResponse<LanguageInfo> languageInfoListResponse) {
                // Each fetched item gets itemType 2, the same value loadLanguageList sets, so the
                // adapter treats both sources alike.
                for (LanguageInfo data : languageInfoListResponse.getList()) {
                    data.itemType = 2;
                }
                mLanguageChooseListAdapter.addData(languageInfoListResponse.getList());
                return Unit.INSTANCE;
            }
        }, new Function1<Resource2<ListResponse<LanguageInfo>>, Unit>() {
            // On any error from the language load, the built-in resource list replaces the fetched
            // one.
            @Override
            public Unit invoke(Resource2<ListResponse<LanguageInfo>> listResponseResource) {
                //用默认的语言代替
                loadLanguageList();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Pairs the two resource arrays by index. Entry 0 of languageName and entry 0 of languageCode
     * form the first item. languageCode needs at least as many entries as languageName, or the
     * loop throws ArrayIndexOutOfBoundsException, and any extra codes are ignored.
     */
    public final void loadLanguageList() {
        String[] languageName = getResources().getStringArray(R.array.languageName);
        String[] languageCode = getResources().getStringArray(R.array.languageCode);
        List<LanguageInfo> list = new ArrayList<>();
        for (int i = 0, len = languageName.length; i < len; ++i) {
            LanguageInfo listInfo = new LanguageInfo();
            listInfo.languageName = languageName[i];
            listInfo.languageCode = languageCode[i];
            listInfo.itemType = 2;
            list.add(listInfo);
        }
        mLanguageChooseListAdapter.addData(list);
    }


    @Override
    public void showLoading(String msg) {
        // The message argument is not shown, only the progress bar.
        ViewExtKt.setVisibility(mProgressBar, View.VISIBLE);
    }

    @Override
    public void hideLoading(String msg) {
        ViewExtKt.setVisibility(mProgressBar, View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts the fetch whose result or error arrives in the callbacks registered in
        // bindEvents.
        getViewModel().loadLanguages();
    }
}
