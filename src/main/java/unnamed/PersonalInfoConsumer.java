/*
 * Copies a profile response into the shared UserInfo singleton inside an edit transaction, then
 * updates gold separately and posts events. A null response is ignored and posts no event. All
 * profile fields are written between beginEdit and commitEdit. If any setter throws, the edit is
 * cancelled and the exception rethrown, so commitEdit, the gold update and both events are
 * skipped.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;

public final class PersonalInfoConsumer implements Consumer<PersonalInfoResponse> {

    @Override
    public void accept(PersonalInfoResponse personalInfoResponse) throws Exception {

        if (personalInfoResponse == null) {
            return;
        }
        UserInfo userInfo = UserInfo.INSTANCE;
        userInfo.beginEdit();
        try {
            userInfo.setName(personalInfoResponse.name);
            userInfo.setUid(personalInfoResponse.aid);
            userInfo.setGender(personalInfoResponse.gender);
            userInfo.setHeadUrl(personalInfoResponse.head);
            userInfo.setHeadBox(personalInfoResponse.headbox);
            userInfo.setRid(personalInfoResponse.rid);
            userInfo.setVipLevel(personalInfoResponse.vipLevel);
            userInfo.setRandomCall(personalInfoResponse.random_call);
            // random_call feeds both the raw value and the acceptCall flag: 1 gives acceptCall
            // true, while 0 or 2 gives false.
            userInfo.setAcceptCall(personalInfoResponse.random_call == 1);
            userInfo.setOver24(personalInfoResponse.isOver24);
            userInfo.setRechargedTotal(personalInfoResponse.rechargedTotal);
            userInfo.setPayUser(personalInfoResponse.isPayUser);
            userInfo.setPremium(personalInfoResponse.isPremium);
            userInfo.setInviteCode(personalInfoResponse.inviteCode);
            userInfo.setTodayCharge(personalInfoResponse.todayCharge);
            userInfo.setShowBind(personalInfoResponse.showBind);
            userInfo.setLanguage(personalInfoResponse.languageName);
            userInfo.setAnonymous(personalInfoResponse.isAnonymous);
            userInfo.setLanguageCode(personalInfoResponse.languageCode);
            userInfo.setCustomerCare(personalInfoResponse.isCustomerCare);
            userInfo.setCanPublishImage(personalInfoResponse.canPublishImage);
            userInfo.setAge(personalInfoResponse.age);
            userInfo.setTimoPrimeLevel(personalInfoResponse.timoPrimeLevel);
            userInfo.setShowDaily(personalInfoResponse.show_daily);
            userInfo.setInReview(personalInfoResponse.in_review);
            userInfo.setMatchSex(personalInfoResponse.match_sex);

        } catch (Exception e) {
            // Cancelling before the rethrow keeps the edit opened by beginEdit from staying open
            // with only some fields written.
            userInfo.cancelEdit();
            throw e;
        }
        userInfo.commitEdit();

        // Gold is written through AppConfig.profileConfig, and GoldChangedEvent is posted only
        // when the value differs.
        if (personalInfoResponse.gold != userInfo.getGold()) {
            AppConfig.profileConfig.setGold(personalInfoResponse.gold);
            org.greenrobot.eventbus.EventBus.getDefault().post(new GoldChangedEvent());
        }
        // Marker is posted for every non-null response that got through the edit without an
        // exception, whether or not gold changed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new Marker());
    }
}
