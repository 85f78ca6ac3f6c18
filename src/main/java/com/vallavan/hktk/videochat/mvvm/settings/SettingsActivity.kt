/*
 * Runs the settings screen, whose rows come from a string array with some rows hidden by config,
 * and which sends each row tap to an action by its title. Logout runs as a chain. The button
 * resets Firebase messaging with a 5-second limit, then asks the view model to log out. The view
 * model's logout or delete-account result, seen in bindEvents, leads to logoutSuccess.
 * logoutSuccess clears local data, waits for the session to empty, and restarts the app from
 * SplashActivity in a fresh task before killing the process.
 */
package com.vallavan.hktk.videochat.mvvm.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.core.UserInfo
import com.vallavan.hktk.videochat.model.SettingsListBean
import com.vallavan.hktk.videochat.mvvm.activity.AboutActivity
import com.vallavan.hktk.videochat.mvvm.feedback.FeedbackActivity
import com.vallavan.hktk.videochat.mvvm.search.SearchActivity
import com.vallavan.hktk.videochat.mvvm.settings.language.LanguageChooseActivity
import com.vallavan.hktk.videochat.mvvm.splash.SplashActivity
import com.vallavan.hktk.videochat.ui.adapter.SettingsAdapter
import com.zenbetec.environmentswitcher.EnvironmentSwitchActivity
import com.zenbetec.environmentswitcher.EnvironmentSwitcher
import com.zenbetec.environmentswitcher.bean.EnvironmentBean
import com.zenbetec.environmentswitcher.bean.ModuleBean

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.system.exitProcess

import unnamed.AccountViewModel
import unnamed.Analytics
import io.reactivex.Observable as ApiCall
import unnamed.AppConfig
import unnamed.ApiRepository
import unnamed.AppLogger
import unnamed.BaseViewModelHost
import io.reactivex.functions.Consumer
import com.afollestad.materialdialogs.MaterialDialog as DialogConfig
import org.greenrobot.eventbus.EventBus as EventBus2
import unnamed.FileNameUtils
import unnamed.LocaleUtils
import unnamed.LogoutEvent
import unnamed.PackageUtils
import unnamed.PreferenceStore
import unnamed.SchedulerProvider2
import com.gyf.immersionbar.ImmersionBar as SystemBarHelper
import unnamed.clickWithTrigger
import unnamed.initTitleBar
import com.afollestad.materialdialogs.list.listItemsSingleChoice
/**
 * 设置页面
 */
class SettingsActivity : BaseViewModelHost<AccountViewModel>() {
    /**
     * Assigned in initViews, and initData(Bundle) gives it a layout manager and adapter, so
     * initViews must run first.
     */
    lateinit var mRecyclerView: RecyclerView
    /**
     * Created in initData(Bundle); handleItemClick reads adapter.data by the clicked position, so
     * this must be set before any tap arrives.
     */
    lateinit var adapter: SettingsAdapter
    override val layoutId: Int
        get() = R.layout.activity_settings
    override fun getViewModelClass() = AccountViewModel::class.java

    override fun initViews() {
        // 初始化沉浸式
        setTitle(R.string.appsetting_title)
        SystemBarHelper.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.colorPrimaryDark)
                .autoStatusBarDarkModeEnable(true)
                .init()
        initTitleBar()
        mRecyclerView = findViewById(R.id.recyclerview)
        // Any environment change calls the no-argument initData, which starts the same Firebase
        // reset and logout chain that the logout button uses.
        EnvironmentSwitcher.addOnEnvironmentChangeListener { spaceBean: ModuleBean?, oldEnvironmentBean: EnvironmentBean?, newEnvironmentBean: EnvironmentBean? -> initData() }
        val logoutView = findViewById<View>(R.id.logout)
        logoutView.clickWithTrigger {
            // The loading indicator shown here is hidden later by logout() or logoutSuccess(),
            // whichever path the chain ends on.
            showLoading()
            // With no session there is nothing to end on the server, so only local data is
            // cleared; otherwise the Firebase reset and server logout run first.
            if (TextUtils.isEmpty(UserInfo.INSTANCE.session)) {
                logout()
            } else {
                initData()
            }
        }
    }

    /**
     * Wraps the Firebase reset in an Observable. On success it calls viewModel.logout(), whose
     * result comes back through getLogoutLiveData to logoutSuccess. On any error, a timeout
     * included, it falls back to the local logout().
     */
    fun initData() {
        val jobStart = ApiCall.create<Boolean> { emitter ->
            AppLogger.log("111", "start")
            FirebaseMessaging.getInstance().setAutoInitEnabled(false)
            // deleteInstanceId blocks while it removes the token, and the 5-second timeout below
            // caps how long logout waits for it.
            FirebaseInstanceId.getInstance().deleteInstanceId()
            AppLogger.log("111", "complete")
            emitter.onNext(true)
            emitter.onComplete()
        }.timeout(5, TimeUnit.SECONDS)
                .compose(SchedulerProvider2.applySchedulers())
        // The disposable is handed to the view model so it can be disposed of with it, not left
        // holding this activity.
        viewModel.addDisposable(jobStart.subscribe(Consumer {
            AppLogger.log("111", "成功")
            viewModel.logout();
        }, Consumer {
            AppLogger.log("111", "超时")
            logout()
        }))
    }

    /**
     * Local logout that needs no server reply. It clears user data, and it posts LogoutEvent for
     * EventBus subscribers. Then it starts SplashActivity with the extra and ends the current
     * process.
     */
    fun logout() {
        hideLoading()
        AppConfig.clearUserData()
        EventBus2.getDefault().post(LogoutEvent())
        val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the back stack, so the user cannot go back into
        // settings or any screen opened before it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("SKIT", "skit")
        startActivity(intent)
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    /**
     * Runs after the server accepts logout or account deletion. It clears user data and deletes
     * the income and callchat files under filesDir. It then polls until the session is empty and
     * restarts the app. Unlike logout(), it posts no LogoutEvent and adds no extra to the splash
     * intent.
     */
    fun logoutSuccess() {
        val logoutJob = ApiCall.create<Boolean> { emitter ->
            AppConfig.clearUserData()
            val incomeDeleted = FileNameUtils.deleteFile(File(App.getInstance().filesDir, "income"))
            val callChatDeleted = FileNameUtils.deleteFile(File(App.getInstance().filesDir, "callchat"))
            // 等待 session 清空
            while (!TextUtils.isEmpty(UserInfo.INSTANCE.session)) {
                // Polls every 200 ms with no limit, so the emit below comes only once the session
                // reads empty.
                Thread.sleep(200)
            }
            Thread.sleep(200)
            AppLogger.logMessage("session " + UserInfo.INSTANCE.session)
            // If either directory deletion returns false, this is logged and the success branch
            // that restarts the app still runs.
            if (!incomeDeleted || !callChatDeleted) {
                AppLogger.logMessage("income deleted $incomeDeleted, callchat deleted $callChatDeleted")
            }
            emitter.onNext(true)
            emitter.onComplete()
        }.compose(SchedulerProvider2.applySchedulers())
        viewModel.addDisposable(logoutJob.subscribe(Consumer {
            hideLoading()
            val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }, Consumer {
            // On error only the loading indicator is hidden; the process keeps running on this
            // screen with whatever was already cleared.
            hideLoading()
        }))
    }

    /**
     * Builds one row per entry of the title array, skipping rows that are hidden. type is the
     * array index, taken before any skip. If the row at index 2 is skipped, the next row added
     * still has type 3, so types can have gaps.
     */
    override fun initData(savedInstanceState: Bundle?) {
        adapter = SettingsAdapter()
        val settingsListBeans = ArrayList<SettingsListBean>()
        val titles = resources.getStringArray(R.array.appsetting_item_title_array)
        for (i in titles.indices) {
            val settingsBean = SettingsListBean()
            settingsBean.title = titles[i]
            val title = settingsBean.title
            settingsBean.type = i


            // The environment row is never added to the list.
            if (TextUtils.equals(title, getString(R.string.appsetting_item_environment))) {
                continue;
            }
            // Config flags decide whether the accept-call row and the delete-account row appear at
            // all.
            if (AppConfig.isAcceptCallHidden() && TextUtils.equals(settingsBean.title, getString(R.string.accept_call_me))) {
                continue;
            }
            if (!AppConfig.isDeleteAccountEnabled() && TextUtils.equals(settingsBean.title, getString(R.string.delete_account))) {
                continue;
            }
            // Only the accept-call row gets a switch, checked from the stored isAcceptCall value.
            if (TextUtils.equals(settingsBean.title, getString(R.string.accept_call_me))) {
                settingsBean.hasSwitch = true
                settingsBean.isCheck = UserInfo.INSTANCE.isAcceptCall
            }
            settingsListBeans.add(settingsBean)

        }
        adapter.setNewData(settingsListBeans)
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View?, position: Int -> handleItemClick(position) }
        // Switch changes are matched by title, and only the accept-call row sends its new state to
        // the view model.
        adapter.setListener { isChecked: Boolean, info: SettingsListBean ->
            when (info.title) {
                getString(R.string.accept_call_me) -> {
                    viewModel.switchAccept(isChecked)
                }
            }

        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
    }

    /**
     * Dispatches by the row's title text, not by position or type. Each title must therefore equal
     * its resource string exactly, and a title with no branch here does nothing.
     */
    fun handleItemClick(position: Int) {
        val title = (adapter.data[position] as SettingsListBean).title
        if (title == getString(R.string.appsetting_item_rateus)) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            // Opens the store only when Google Play services report SUCCESS; otherwise it shows
            // the library's error dialog, if one is returned.
            if (ConnectionResult.SUCCESS == googleApiAvailability.isGooglePlayServicesAvailable(this)) {
                launchMarket(this, packageName)
            } else {
                val dialog = googleApiAvailability.getErrorDialog(this, 11111, 2040)
                dialog?.show()
            }
            Analytics.getInstance().logEvent("appsettings_rateus_click")
        } else if (title == getString(R.string.appsetting_item_about)) {
            val aboutIntent = Intent(this, AboutActivity::class.java)
            startActivity(aboutIntent)
            Analytics.getInstance().logEvent("appsettings_about_click")
        } else if (title == getString(R.string.appsetting_item_environment)) {
            EnvironmentSwitchActivity.launch(this)
        } else if (title == getString(R.string.search_sumbit)) {
            Analytics.getInstance().logEvent("main_enter_search")
            SearchActivity.start(this)
        } else if (title == getString(R.string.feedback_title)) {
            Analytics.getInstance().logEvent("nav_feedback_click")
            startActivity(Intent(this, FeedbackActivity::class.java))
        } else if (title == getString(R.string.change_language)) {
            val selectLanguage = UserInfo.INSTANCE.appLanguageSelect
            val dialog = DialogConfig(this).title(R.string.choose_language)
            // The stored language index preselects the choice; LanguageChangeListener receives the
            // index the user picks.
            dialog.listItemsSingleChoice(R.array.support_languages, initialSelection = selectLanguage, selection = LanguageChangeListener(dialog, selectLanguage, this))
            dialog.positiveButton(R.string.submit)
            dialog.show()
        } else if (title == getString(R.string.translate_language)) {
            LanguageChooseActivity.companion_object.start(this, 0, 1, UserInfo.INSTANCE.languageCode, UserInfo.INSTANCE.uid)
        } else if (title == getString(R.string.delete_account)) {
            DialogConfig(this)
                    .title(R.string.delete_account)
                    .message(R.string.delete_account_message)
                    .positiveButton(R.string.delete, click = { viewModel.deleteAccount() })
                    .negativeButton(R.string.cancel)
                    .show()
        }
    }

    /**
     * Applies a newly chosen app language by restarting the app. Picking the index that is already
     * selected returns at once, so nothing is saved and there is no restart. Any other index is
     * stored, the locale is applied to the activity, and SplashActivity starts in a cleared task
     * before the process is killed.
     */
    class LanguageChangeListener(private val dialog: DialogConfig, private val currentLanguage: Int, private val activity: SettingsActivity) : (DialogConfig, Int, CharSequence) -> Unit {
        override fun invoke(clickedDialog: DialogConfig, which: Int, text: CharSequence) {
            if (which == currentLanguage) {
                return
            }
            UserInfo.INSTANCE.appLanguageSelect = which
            LocaleUtils.applyLanguage(activity)
            val intent = Intent(activity, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }


    }

    /**
     * Both results end in logoutSuccess. Account deletion also sets the loginLast preference to 0
     * first.
     */
    override fun bindEvents() {
        fetchData(viewModel.getLogoutLiveData()) { logoutSuccess() }
        fetchData(viewModel.getDeleteAccountLiveData()) {
            PreferenceStore.setIntPref(this@SettingsActivity, PreferenceStore.loginLast, 0)
            logoutSuccess()
        }
    }

    /** The translation language picked in LanguageChooseActivity: kept for translations and sent to the server. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no result intent or no language_code extra, the method returns and nothing is
        // stored or sent.
        val code = data?.getStringExtra("language_code") ?: return
        UserInfo.INSTANCE.languageCode = code
        // Both callbacks are empty, so a failed server update is ignored and the locally stored
        // code stays.
        viewModel.addDisposable(ApiRepository.INSTANCE.updateLanguage(code).subscribe({ }, { }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes every listener registered with EnvironmentSwitcher, not only the one added
        // in initViews.
        EnvironmentSwitcher.removeAllOnEnvironmentChangeListener()
    }

    companion object {
        /**
         * Opens the store page for packageName through a market URI. When the Play Store app is
         * installed, the intent is pinned to it; otherwise any handler may take it. If no activity
         * handles it, the exception is printed and nothing else happens.
         */
        fun launchMarket(context: Context, packageName: String) {
            val uri = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            if (PackageUtils.isAppInstalled(context, "com.android.vending")) {
                goToMarket.setPackage("com.android.vending")
            }
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

}
