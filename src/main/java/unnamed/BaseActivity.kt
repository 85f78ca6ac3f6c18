/*
 * Serves as the shared base for the app's screens. onCreate applies the saved language, runs the
 * prepareLayout hook, inflates layoutId, binds the optional toolbar, hands off to the subclass's
 * initViews and then registers for EventBus events, which onDestroy unregisters. LogoutEvent and
 * SessionErrorEvent both pass through the same one-shot error dialog, whose OK button opens
 * LoginActivity. Screens that are not meant to host that dialog simply finish, so the back stack
 * unwinds to one that is.
 */
package unnamed

import org.greenrobot.eventbus.EventBus as EventBus2

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.core.App
import com.vallavan.hktk.videochat.mvvm.login.LoginActivity
import com.vallavan.hktk.videochat.mvvm.main.MainActivity
import com.vallavan.hktk.videochat.mvvm.splash.SplashActivity
import com.vallavan.hktk.videochat.widgets.dialog.DialogFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

abstract class BaseActivity : AppCompatActivity() {
    private var toolbarTitle: TextView? = null
    var toolbar: Toolbar? = null
    var loadingDialog: DialogFragment? = null
    /**
     * Set once a logout has been handled and never reset, so repeated LogoutEvents on the same
     * instance do not clear the login or show the dialog again.
     */
    private var sessionRefreshed = false

    /**
     * Read in onCreate and passed to setContentView, so it must be valid before super.onCreate
     * returns.
     */
    abstract val layoutId: Int
    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * 设置标题资源ID
     */
    override fun setTitle(titleId: Int) {
        // Does nothing when the layout has no txt_toolbar_title view.
        toolbarTitle?.setText(titleId)
    }

    /**
     * 设置标题字符串
     */
    override fun setTitle(text: CharSequence) {
        toolbarTitle?.text = text
    }

    override fun setTitleColor(@ColorRes color: Int) {
        toolbarTitle?.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * Hook that runs after super.onCreate and the language setup but before the content view
     * exists.
     */
    open fun prepareLayout() {}

    open fun showLoading(tag: String? = null) {
        Log.d("baseLife", "showLoading: $tag")
        loadingDialog = supportFragmentManager.findFragmentByTag(localClassName) as? DialogFragment
        // Keeps the dialog just shown so subclasses can reach it.
        loadingDialog = DialogFactory.showDefaultLoadingDialog(this)
    }

    /**
     * 隐藏Loading
     */
    open fun hideLoading(tag: String? = null) {
        Log.d("baseLife", "hideLoading: $tag")
        // Dismisses only a DialogFragment registered under this activity's localClassName tag; if
        // none is found, nothing happens.
        loadingDialog = supportFragmentManager.findFragmentByTag(localClassName) as? DialogFragment
        loadingDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.applyLanguage(this)
        AppLogger.d("Lifecycle", this.javaClass.simpleName + " onCreate")
        /*
         * Activity的预处理，需要在super.onCreate(savedInstanceState);之后，setContentView(getLayoutId());之前
         */
        prepareLayout()
        setContentView(layoutId)
        // Must follow setContentView, because the toolbar views are looked up in the inflated
        // layout.
        initToolbar()
        // Runs after initToolbar, so subclasses can already use toolbar and setTitle here.
        initViews(savedInstanceState)

        EventBus2.getDefault().register(this)
    }

    protected fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbarTitle = findViewById(R.id.txt_toolbar_title)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            // The framework title is hidden because txt_toolbar_title shows it instead.
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Produces a no-argument overload for Java callers, which tints the arrow black.
     */
    @JvmOverloads
    fun showArrowBackIcon(@ColorRes color: Int = R.color.black) {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(IconUtils.getBackArrowIcon(this, color))
    }

    override fun onStop() {
        super.onStop()
        AppLogger.d("Lifecycle", this.javaClass.simpleName + " onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.d("Lifecycle", this.javaClass.simpleName + " onDestroy")
        EventBus2.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.d("Lifecycle", this.javaClass.simpleName + " onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.d("Lifecycle", this.javaClass.simpleName + " onResume")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow closes the screen, and the item is still passed on to super.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * session过期时，前端的操作
     * 比如这边后退到登录界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: LogoutEvent?) {
        // Only these three screens clear the session; any other screen finishes, which lets the
        // event reach one of them further down the stack.
        if (this is MainActivity || this is SplashActivity || this is LoginActivity) {
            if (!sessionRefreshed) {  //只发送一次
                // If no login is stored, nothing happens and sessionRefreshed stays false.
                if (AppConfig.isLoggedIn()) {
                    sessionRefreshed = true
                    ImClientManager.getInstance().close()
                    AppConfig.clearLogin()
                    // The coroutine is tied to this activity's lifecycle; the push token is
                    // removed on IO first, and the dialog is shown after that, back on the main
                    // thread.
                    lifecycleScope.launch {
                        deletePushToken()
                        showSessionError()
                    }
                }
            }
        } else {
            finish()
        }
    }

    private fun onSessionErrorConfirmed(dialogInterface: DialogInterface, index: Int) {
        // Clears the guard before leaving so a later error can show the dialog again.
        isErrorDialogShown = false
        navigateToLogin()
    }

    /**
     * Guards showSessionError so that no more than one session dialog is open at a time.
     */
    var isErrorDialogShown = false

    /**
     * 显示session出错
     */
    protected fun showSessionError() {
        try {
            if (isErrorDialogShown) return
            isErrorDialogShown = true
            // Builds a single OK button whose listener goes to the login screen.
            DialogFactory.createChoiceDialog(
                this,
                arrayOf(DialogInterface.OnClickListener { dialogInterface, i ->
                    onSessionErrorConfirmed(
                        dialogInterface,
                        i
                    )
                }),
                arrayOf(resources.getString(android.R.string.ok)),
                getString(R.string.session_error_title),
                getString(R.string.session_error)
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 让用户确认后导航到登录界面
     */
    protected fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * 处理session过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: SessionErrorEvent) {
        // Unlike LogoutEvent, here only MainActivity shows the dialog, and splash and login
        // screens just finish.
        if (this is MainActivity) {
            showSessionError()
        } else {
            finish()
        }
    }

    private suspend fun deletePushToken() {
        withContext(Dispatchers.IO) {
            // runCatching swallows any failure, and once one step throws, the remaining steps are
            // skipped.
            runCatching {
                // Stops Firebase Messaging from generating a new token automatically after the old
                // one is deleted.
                FirebaseMessaging.getInstance().isAutoInitEnabled = false
                val file = File(App.getInstance().filesDir, "income")
                FileNameUtils.deleteFile(file)
                // deleteInstanceId is a blocking call, which is why this runs on Dispatchers.IO.
                FirebaseInstanceId.getInstance().deleteInstanceId()
            }
        }
    }
}
