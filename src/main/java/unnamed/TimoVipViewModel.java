/*
 * Exposes two LiveData streams, each carrying a Resource2 state: one for the VIP level with its
 * reward rows, one for claiming a level's recharge reward. refresh and claimReward follow the same
 * path. Each requests from ApiRepository and posts loading when subscribed. It then posts the
 * response, or hands the error to an ErrorConsumer bound to the same LiveData. Each subscription
 * goes to addDisposable of BaseViewModel.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;
import com.vallavan.hktk.videochat.model.response.RechargeRewardsResponse;

import io.reactivex.disposables.Disposable;

/**
 * View model of the VIP level screen: loads the user's VIP level with its reward rows, and claims
 * the recharge reward of one level.
 */
public final class TimoVipViewModel extends BaseViewModel {
    /**
     * The screen observes these fields for loading, success and error states; they are never
     * reassigned.
     */
    private final MutableLiveData<Resource2<NewVipInfoResponse>> vipInfoData = new MutableLiveData<>();
    private final MutableLiveData<Resource2<RechargeRewardsResponse>> rechargeRewardsData = new MutableLiveData<>();

    public final MutableLiveData<Resource2<NewVipInfoResponse>> getVipInfoData() {
        return this.vipInfoData;
    }

    public final MutableLiveData<Resource2<RechargeRewardsResponse>> getRechargeRewardsData() {
        return this.rechargeRewardsData;
    }

    /** Reloads the VIP level and its reward rows. */
    public final void refresh() {
        // Loading is posted in doOnSubscribe, before the request runs, so the screen shows
        // progress even if the call fails at once.
        Disposable disposable = ApiRepository.INSTANCE.getNewVipInfo()
                .doOnSubscribe(d -> postLoading(this.vipInfoData))
                .subscribe(response -> postSuccess(this.vipInfoData, response),
                        new ErrorConsumer(this.vipInfoData));
        addDisposable(disposable);
    }

    /**
     * Claims the recharge reward of a VIP level. The screen's rows start with level 0, so a row's
     * position is its level.
     */
    public final void claimReward(int vipLevel) {
        // vipLevel is sent as given. A second claim while one is running posts loading again on
        // the same LiveData, and each result is posted as it arrives.
        Disposable disposable = ApiRepository.INSTANCE.getNewVipRechargeRewards(vipLevel)
                .doOnSubscribe(d -> postLoading(this.rechargeRewardsData))
                .subscribe(response -> postSuccess(this.rechargeRewardsData, response),
                        new ErrorConsumer(this.rechargeRewardsData));
        addDisposable(disposable);
    }
}
