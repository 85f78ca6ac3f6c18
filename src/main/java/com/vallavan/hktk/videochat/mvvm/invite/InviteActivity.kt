/*
 * Shows the signed-in user's invite screen: their invite code, a shareable invite link, and a
 * paged list of invited friends with totals. The link comes from UserInfo.INSTANCE.inviteUrl when
 * one is stored. Otherwise a short Firebase Dynamic Link is built asynchronously, and on success
 * it is saved back into UserInfo and displayed. createInviteLink writes to views that initViews
 * assigns, so views must be bound before initData runs. InviteViewModel loads history pages, and
 * bindEvents consumes each result by replacing or appending adapter data, toggling load-more and
 * showing or hiding the empty warning.
 */
package com.vallavan.hktk.videochat.mvvm.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Task
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.aop.login.LoginManager
import com.vallavan.hktk.videochat.core.UserInfo
import com.vallavan.hktk.videochat.model.InviteResponse
import com.vallavan.hktk.videochat.widgets.WarningView
import com.vallavan.hktk.videochat.widgets.easyrecyclerview.EasyRecyclerView
import com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters
import unnamed.Analytics
import unnamed.AppLogger
import unnamed.BaseViewModelHost
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks as DynamicLinks
import com.gyf.immersionbar.ImmersionBar
import unnamed.InviteViewModel
import com.google.firebase.dynamiclinks.DynamicLink.IosParameters
import unnamed.DividerDecoration
import com.google.firebase.dynamiclinks.ShortDynamicLink as ShortLinkResult
import com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters
import unnamed.ToastUtil
import unnamed.ViewUtils

class InviteActivity : BaseViewModelHost<InviteViewModel>() {

    private lateinit var warningView: WarningView
    lateinit var mTvTotalGolds: TextView
    lateinit var mTvTotalFriends: TextView
    private lateinit var mTvInviteLink: TextView
    private lateinit var mTvInviteCode: TextView
    private lateinit var recyclerView: EasyRecyclerView
    private lateinit var mAdapter: InviteAdapter
    /**
     * An empty value means no link is available yet; the share button uses this to choose between
     * creating a link and sharing it.
     */
    private var inviteLink = ""
    override fun initViews() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).keyboardEnable(true).init()

        mTvInviteLink = findViewById(R.id.invite_link)
        mTvTotalFriends = findViewById(R.id.invite_people_num)
        mTvTotalGolds = findViewById(R.id.invite_people_gold)
        recyclerView = findViewById(R.id.recyclerview)
        warningView = findViewById(R.id.warningview)
        mTvInviteCode = findViewById(R.id.invite_code)
        ViewUtils.setOnClick(findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
        initRecyclerView()

        mTvInviteCode.text = UserInfo.INSTANCE.inviteCode

        ViewUtils.setOnClick(findViewById<TextView>(R.id.btn_share)) {
            // While creation is still pending or has failed, pressing share starts creation again
            // instead of sharing, so the user shares only on a later press once the link has been
            // set.
            if (TextUtils.isEmpty(inviteLink)) {
                createInviteLink()
            } else {
                shareLink(inviteLink)
            }
        }

        ViewUtils.setOnClick(findViewById<TextView>(R.id.invite_link_copy)) {
            Analytics.getInstance().logEvent("invite_link_copy_click")
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Invite url", inviteLink)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtil.showToast(R.string.copy_success)
        }

        ViewUtils.setOnClick(findViewById<TextView>(R.id.invite_code_copy)) {
            Analytics.getInstance().logEvent("invite_code_copy_click")
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Invite code", UserInfo.INSTANCE.inviteCode)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtil.showToast(R.string.copy_success)
        }
    }

    private fun initRecyclerView() {
        mAdapter = InviteAdapter()
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item: InviteResponse? = mAdapter.data[position]
            if (item != null && item.hasContent()) {
                LoginManager.getInstance().toUserPage(this@InviteActivity, item.aid)
            }
        }
        // Requests the next page by passing false; bindEvents appends any result whose isRefresh
        // is false.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel.loadInviteDetail(false)
        }, recyclerView.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(DividerDecoration(Color.parseColor("#E8E8E8"), 1))
    }

    override val layoutId: Int
        get() = R.layout.activity_invite

    override fun getViewModelClass(): Class<InviteViewModel> = InviteViewModel::class.java

    override fun initData(savedInstanceState: Bundle?) {
        // Link creation and the first history load start together and finish independently, the
        // history arriving through bindEvents.
        createInviteLink()
        viewModel.loadInviteDetail(true)
    }

    private fun createInviteLink() {
        // A stored URL short-circuits the network call; only an empty value leads to building a
        // new link.
        inviteLink = UserInfo.INSTANCE.inviteUrl
        if (!TextUtils.isEmpty(inviteLink)) {
            mTvInviteLink.text = inviteLink
            return
        }

        // Paired with hideLoading in onInviteLinkCreated, which runs whether the task succeeds or
        // fails.
        showLoading()
        // The user's uid fills both query parameters of the deep link, while rid goes into the
        // social description, so rid 42 gives the description "invite=42".
        val aid = "${UserInfo.INSTANCE.uid}"
        val path = "https://app.example/homepage?aid=${aid}&MainPageuid=${aid}"
        val invite = "${UserInfo.INSTANCE.rid}"
        // Passing the activity to addOnCompleteListener scopes the listener to it, so the Tasks
        // API removes the listener when the activity stops.
        DynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(path))
                .setDomainUriPrefix("https://invite.example")
                .setAndroidParameters(AndroidParameters.Builder("YOUR_ANDROID_PACKAGE").build())
                .setIosParameters(IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setAppStoreId("YOUR_APP_STORE_ID").build())
                .setSocialMetaTagParameters(SocialMetaTagParameters.Builder().setDescription("invite=${invite}").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this) { task ->
                    onInviteLinkCreated(task)
                }
    }

    private fun onInviteLinkCreated(task: Task<ShortLinkResult>) {
        hideLoading()
        if (task.isSuccessful) {
            // Short link created
            val shortLink = task.result?.shortLink
            inviteLink = shortLink.toString()
            mTvInviteLink.text = inviteLink
            // Caching the short link in UserInfo lets later visits take the early return in
            // createInviteLink.
            UserInfo.INSTANCE.inviteUrl = inviteLink
        } else {
            // Error
            Analytics.getInstance().logEvent("invite_link_create_failed")
            AppLogger.logError(task.exception)
            // On failure inviteLink keeps the empty value, so the next share press retries
            // creation.
            ToastUtil.showToast(task.exception.toString())
        }
    }

    private fun shareLink(url: String?) {
        // A null or empty URL makes sharing a silent no-op.
        if (url.isNullOrEmpty()) {
            return
        }
        AppLogger.log("Deeplink", url)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        // Wrapping in a chooser always lets the user pick the receiving app, titled by a string
        // resource.
        startActivity(Intent.createChooser(intent, getString(R.string.share_dialog_title)))
    }

    override fun bindEvents() {
        fetchData(viewModel.getInviteHistoryData()) {
            // A refresh replaces the list and updates both totals; a later page only appends rows
            // and leaves the totals as they were.
            if (it.isRefresh) {
                mTvTotalFriends.text = "${it.totalInvite}"
                mTvTotalGolds.text = "${it.totalGain}"
                mAdapter.setNewData(it.list)
            } else {
                mAdapter.addData(it.list)
            }
            // When more pages remain, loading is marked complete and stays enabled; otherwise
            // loadMoreEnd marks the end and disables further requests.
            if (it.hasMore) {
                mAdapter.loadMoreComplete()
                mAdapter.setEnableLoadMore(true)
            } else {
                mAdapter.loadMoreEnd()
                mAdapter.setEnableLoadMore(false)
            }
            // Checked after the page is applied, so an empty first page shows the warning and any
            // non-empty list hides it.
            if (mAdapter.data.isEmpty()) {
                warningView.showWarning(R.drawable.ic_no_following, R.string.no_invite_friends)
            } else {
                ViewUtils.hide(warningView)
            }
        }
    }

    companion object {
        fun start(context: Context?) {
            // For any non-null Context hasContent returns true, so in practice only a null context
            // is rejected.
            if (context != null && context.hasContent()) {
                context.startActivity(Intent(context, InviteActivity::class.java))
            }
        }
    }
}

/** False for null and for empty strings, collections and maps; true otherwise. */
private fun Any?.hasContent(): Boolean = when (this) {
    // For example, "" and emptyList() give false, while "a", listOf(1) and any other non-null
    // object give true.
    null -> false
    is String -> length != 0
    is Collection<*> -> !isEmpty()
    is Map<*, *> -> !isEmpty()
    else -> true
}
