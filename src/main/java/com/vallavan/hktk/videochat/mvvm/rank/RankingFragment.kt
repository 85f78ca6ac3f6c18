/*
 * Shows the ranking lists for one rank type, chosen by the "fragment_rank_pos" argument, as pages
 * of a ViewPager with a MagicIndicator title bar. initView builds the child list fragments and
 * titles, binds them to the pager, and opens on page 1. A RewardEvent from EventBus stores reward
 * data, which the issue icon later shows in a dialog of the top three amounts. A RankParams event
 * for the same rank type moves the pager to the requested page after a short delay.
 */
package com.vallavan.hktk.videochat.mvvm.rank

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.vallavan.hktk.videochat.R
import com.vallavan.hktk.videochat.model.response.RankResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.BaseFragmentHost
import unnamed.FragmentListAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper as IndicatorBinder
import unnamed.RankParams
import unnamed.RewardEvent
import unnamed.TitleNavigatorAdapter
import unnamed.ViewUtils

class RankingFragment : BaseFragmentHost() {

    private lateinit var titles: MutableList<String>
    private lateinit var fragments: MutableList<RankingChildFragment>
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: ViewPager? = null
    private lateinit var navigatorAdapter: TitleNavigatorAdapter
    private var pagerAdapter: FragmentListAdapter<RankingChildFragment>? = null

    /**
     * Defaults to 2 when no argument is set. A value of 4 gives a single daily list, and 1 selects
     * the non-dollar reward strings.
     */
    private var rankPos = 2
    /**
     * The target page from the latest RankParams event. The delayed coroutine reads it after
     * waiting, so a newer event overrides an older pending one.
     */
    private var currentItem = 0
    private var issueIcon: ImageView? = null
    /**
     * Stays null until a RewardEvent arrives, so tapping the icon before then does nothing.
     */
    private var reward: RankResponse.Reward? = null

    override fun getLayoutId() = R.layout.fragment_ranking

    override fun enableEventBus() = true

    override fun initView(savedInstanceState: Bundle?) {
        viewPager = findView(R.id.viewpager) as ViewPager?
        magicIndicator = findView(R.id.indicator) as MagicIndicator?
        issueIcon = findView(R.id.issue) as ImageView?
        rankPos = arguments?.getInt("fragment_rank_pos", 2) ?: 2

        // 获取配置好的奖励信息显示按钮
        if (rankPos == 1 || rankPos == 2 && AppConfig.isRewardVisible()) {
            // && binds tighter than ||, so rank 1 always shows the icon, and rank 2 shows it only
            // if AppConfig.isRewardVisible().
            issueIcon?.visibility = View.VISIBLE
        } else {
            issueIcon?.visibility = View.GONE
        }
        issueIcon?.let { ViewUtils.setOnClick(it) { showReward() } }

        fragments = mutableListOf<RankingChildFragment>()
        // Rank 4 gets only a daily list. Other ranks get hourly, daily and weekly lists in that
        // order.
        if (rankPos == 4) {
            fragments.add(RankingChildFragment.newInstance(rankPos, "d", 1))
        } else {
            fragments.add(RankingChildFragment.newInstance(rankPos, "h", 1))
            fragments.add(RankingChildFragment.newInstance(rankPos, "d", 1))
            fragments.add(RankingChildFragment.newInstance(rankPos, "w", 1))
        }

        // 设置页面标题内容
        titles = mutableListOf<String>()
        if (rankPos != 4) {
            titles.add(getString(R.string.ranking_hour))
        }

        titles.add(getString(R.string.ranking_daily))
        titles.add(getString(R.string.ranking_weekly))
        pagerAdapter = FragmentListAdapter(childFragmentManager, fragments)
        viewPager?.adapter = pagerAdapter

        // With a single page for rank 4, the title bar is hidden.
        if (rankPos == 4) {
            magicIndicator?.visibility = View.GONE
        }

        // 绑定页面标题和 MagicIndicator
        val commonNavigator = CommonNavigator(context).apply {
            navigatorAdapter = TitleNavigatorAdapter(this@RankingFragment.context, titles, 22, 18, 1)
            // Tapping a title moves the pager. The binding below moves the title selection when
            // the user swipes.
            navigatorAdapter.setItemClickListener { _, index -> viewPager?.currentItem = index }
            adapter = navigatorAdapter
            isAdjustMode = true
        }
        magicIndicator?.navigator = commonNavigator
        // After binding, the pager opens on index 1, which is the daily list when three pages
        // exist.
        IndicatorBinder.bind(magicIndicator, viewPager)

        // 初始化首次进入时 选择榜单类型
        viewPager?.currentItem = 1
    }

    companion object {

        /**
         * rankPos goes into arguments rather than a field, so initView can read it even when the
         * fragment is recreated.
         */
        fun newInstance(rankPos: Int) = RankingFragment().apply {
            val bundle = Bundle()
            bundle.putInt("fragment_rank_pos", rankPos)
            arguments = bundle
        }
    }

    /**
     * Example: events with index 0 and then 2 arriving within 1200 ms both end by setting page 2.
     * lifecycleScope cancels the wait if the view owner is destroyed.
     */
    private fun dealArguments(pos: Int) {
        currentItem = pos
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(1200L)
            }
            viewPager?.currentItem = currentItem
        }
    }

    /**
     * Passes the stored reward and this fragment's rankPos to the dialog.
     */
    private fun showReward() {
        reward?.let {
            showRewardDialog(it.first, it.second, it.third, it.update_time, rankPos)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun showRewardDialog(
        first: Int,
        second: Int,
        third: Int,
        updateTime: String,
        rankPos: Int
    ) {
        // 奖励弹框，显示前 3 名的奖励数额
        val issueDialog = Dialog(requireActivity())
        // Touching outside does not close the dialog. The button below dismisses it.
        issueDialog.setCanceledOnTouchOutside(false)
        issueDialog.setContentView(R.layout.dialog_issue)

        val rewardFirst = issueDialog.findViewById<TextView>(R.id.reward_first)
        val rewardSecond = issueDialog.findViewById<TextView>(R.id.reward_second)
        val rewardThird = issueDialog.findViewById<TextView>(R.id.reward_third)
        val reward = issueDialog.findViewById<TextView>(R.id.desc)
        val btn = issueDialog.findViewById<TextView>(R.id.btn)

        // Rank 1 uses the ranking_reward_* strings, and every other rank uses the dollar variants.
        // Each amount is passed as text, e.g. 100 as "100".
        rewardFirst.text = if (rankPos == 1) requireContext().getString(
            R.string.ranking_reward_first,
            first.toString()
        ) else requireContext().getString(R.string.ranking_dollar_reward_first, first.toString())
        rewardSecond.text = if (rankPos == 1) requireContext().getString(
            R.string.ranking_reward_second,
            second.toString()
        ) else requireContext().getString(R.string.ranking_dollar_reward_second, second.toString())
        rewardThird.text = if (rankPos == 1) requireContext().getString(
            R.string.ranking_reward_third,
            third.toString()
        ) else requireContext().getString(R.string.ranking_dollar_reward_third, third.toString())
        reward.text = requireContext().getString(R.string.ranking_reward_desc, updateTime)
        btn.setOnClickListener { issueDialog.dismiss() }

        // 配置显示位置、背景
        val window: Window? = issueDialog.window
        // The attributes are read and written back unchanged. Only the gravity and the transparent
        // background set on the window take effect.
        val wlp: WindowManager.LayoutParams? = window?.attributes
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.attributes = wlp

        // 显示弹框
        issueDialog.show()
    }

    /**
     * Uses the default posting thread. It only stores the reward and touches no views.
     */
    @Subscribe
    fun onEvent(rewardEvent: RewardEvent) {
        reward = rewardEvent.reward
    }

    /**
     * Delivered on the main thread, because handling it can change the pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(rankParams: RankParams) {
        // 事件对应当前榜单时切换到指定页面
        if (rankParams.rankPos == rankPos) {
            // Events for other rank types are ignored, since each RankingFragment instance
            // subscribes separately.
            dealArguments(rankParams.index)
        }
    }
}
