package unnamed;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.R;
import com.vallavan.hktk.videochat.core.AppInfo;
import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;

/**
 * The signed-in user's state: login, identity, gold, VIP level, call prices, the call state, and
 * the switches that differ between hosts and users. Stored values are read and written through
 * UserInfo and AppInfo; the call state, the current call id and the global config live in memory.
 * <p>
 * Every member is static. Callers reach them as {@code AppConfig.x()} and through the alias
 * fields below, which all hold the same object; several members are other names that callers use
 * for the same rule.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig Companion = INSTANCE;
    public static final AppConfig companion = INSTANCE;
    public static final AppConfig instance = INSTANCE;
    public static final AppConfig profileConfig = INSTANCE;
    public static final AppConfig ProfileConfigCompanion = INSTANCE;

    /** Call state: 1 idle, 3 a call screen is waiting, 4 a call is running. */
    private static volatile int state = 1;
    private static volatile String currentCid;
    private static volatile GlobalConfigResponse globalConfig;

    private AppConfig() {
    }

    // ---- login ----

    /** True while a session is stored. */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserInfo.INSTANCE.getSession());
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isProfileReady() {
        return isLoggedIn();
    }

    /** Push messages are handled only for a signed-in user. */
    public static boolean isPushLogEnabled() {
        return isLoggedIn();
    }

    /** Signs out: every value stored for the user is removed. */
    public static void clearUserData() {
        UserInfo.INSTANCE.clear();
    }

    public static void clearLogin() {
        clearUserData();
    }

    // ---- identity ----

    /** True when uid is the signed-in user's. */
    public static boolean isCurrentUser(String uid) {
        return TextUtils.equals(uid, UserInfo.INSTANCE.getUid());
    }

    public static boolean isSelfUid(String uid) {
        return isCurrentUser(uid);
    }

    public static String getHeadUrl() {
        return UserInfo.INSTANCE.getHeadUrl();
    }

    public static String getNickname() {
        return UserInfo.INSTANCE.getName();
    }

    /** Translations go to the user's own language when one is stored, else to the device's. */
    public static boolean useUserLanguage() {
        return !TextUtils.isEmpty(UserInfo.INSTANCE.getLanguageCode());
    }

    // ---- host or user ----

    /** Hosts (gender 2) take paid calls and earn from them; users (gender 1) pay. */
    public static boolean isHost() {
        return UserInfo.INSTANCE.getGender() == 2;
    }

    /** Hosts get no video-call button on list rows and see users' property badges. */
    public static boolean isReviewMode() {
        return isHost();
    }

    public static boolean isVip() {
        return isHost();
    }

    public static boolean isVideoChatHidden() {
        return isHost();
    }

    public static boolean isMatchHidden() {
        return isHost();
    }

    public static boolean isVideoLocked() {
        return isHost();
    }

    /** The host owns the call room: on a moderation block it is the host's side that hangs up. */
    public static boolean isCallOwner() {
        return isHost();
    }

    public static boolean isPropertyEnabled() {
        return isHost();
    }

    /** Hosts have no place of their own in the user ranking. */
    public static boolean isLockStatus() {
        return isHost();
    }

    /** Hosts chat without premium. */
    public static boolean isGroupChatAllowed() {
        return isHost();
    }

    public static boolean isGroupChatEnabled() {
        return isHost();
    }

    /** Hosts pay nothing for a call, so no price is shown and no gold is needed. */
    public static boolean isFreeCall() {
        return isHost();
    }

    public static boolean isPriceHidden() {
        return isHost();
    }

    /** During a call the host's counter grows by the host's share. */
    public static boolean isBonusEnabled() {
        return isHost();
    }

    /** Hosts get the wealth ranking of users. */
    public static boolean isWealthEnabled() {
        return isHost();
    }

    /** Hosts see the reward info of the host ranking. */
    public static boolean isRewardVisible() {
        return isHost();
    }

    /** Discover lists users for a host and hosts for a user. */
    public static boolean getGiftSystem() {
        return isHost();
    }

    /** Hosts spend no gold on the lucky spin. */
    public static boolean isLuckySpinHidden() {
        return isHost();
    }

    /** Hosts always accept calls, so the setting is hidden. */
    public static boolean isAcceptCallHidden() {
        return isHost();
    }

    /** Users may delete their account; hosts may not. */
    public static boolean isDeleteAccountEnabled() {
        return !isHost();
    }

    // ---- VIP ----

    /** True for a user with a VIP level or premium, bought in the app or on iOS. */
    public static boolean isVip(int vipLevel, boolean isPremium, boolean isApplePremium) {
        return vipLevel > 0 || isPremium || isApplePremium;
    }

    public static boolean isVipUser(int vipLevel, boolean isPremium, boolean isApplePremium) {
        return isVip(vipLevel, isPremium, isApplePremium);
    }

    public static boolean isVipLevel(int vipLevel, boolean isPremium, boolean isApplePremium) {
        return isVip(vipLevel, isPremium, isApplePremium);
    }

    /** Icon beside a VIP user's name: the premium icon for premium users, else the VIP icon. */
    public static int getVipIcon(boolean isPremium, boolean isApplePremium) {
        return isPremium || isApplePremium ? R.drawable.ic_name_premium : R.drawable.ic_name_vip;
    }

    public static int getVipNameDrawable(boolean isPremium, boolean isApplePremium) {
        return getVipIcon(isPremium, isApplePremium);
    }

    public static int getVipDrawable(boolean isPremium, boolean isApplePremium) {
        return getVipIcon(isPremium, isApplePremium);
    }

    public static int getVipText(boolean isPremium, boolean isApplePremium) {
        return getVipIcon(isPremium, isApplePremium);
    }

    public static int nameStyleFor(boolean isPremium, boolean isApplePremium) {
        return getVipIcon(isPremium, isApplePremium);
    }

    /** The signed-in user's VIP is active from level 1. */
    public static boolean isVipActive() {
        return UserInfo.INSTANCE.getVipLevel() > 0;
    }

    public static boolean isVipUnlocked() {
        return isVipActive();
    }

    /** Badge of VIP levels 1 to 6; 0 for any other level. */
    public static int getBadgeRes(int level) {
        switch (level) {
            case 1: return R.drawable.ic_vip_1_badge_enable;
            case 2: return R.drawable.ic_vip_2_badge_enable;
            case 3: return R.drawable.ic_vip_3_badge_enable;
            case 4: return R.drawable.ic_vip_4_badge_enable;
            case 5: return R.drawable.ic_vip_5_badge_enable;
            case 6: return R.drawable.ic_vip_6_badge_enable;
            default: return 0;
        }
    }

    public static int getVipLevel(int level) {
        return getBadgeRes(level);
    }

    /** Head frame of VIP levels 1 to 6; 0 for any other level. */
    public static int getHeadboxRes(int level) {
        switch (level) {
            case 1: return R.drawable.ic_vip_1_headbox_enable;
            case 2: return R.drawable.ic_vip_2_headbox_enable;
            case 3: return R.drawable.ic_vip_3_headbox_enable;
            case 4: return R.drawable.ic_vip_4_headbox_enable;
            case 5: return R.drawable.ic_vip_5_headbox_enable;
            case 6: return R.drawable.ic_vip_6_headbox_enable;
            default: return 0;
        }
    }

    // ---- default heads ----

    /** Default head picture: female for gender 2, male for any other value. */
    public static int getDefaultAvatar(int gender) {
        return gender == 2 ? R.drawable.ic_default_header_female_round : R.drawable.ic_default_header_male_round;
    }

    /** Rank type 2, the host ranking, gives the female head, as gender 2 does. */
    public static int getDefaultHeader(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int defaultHead(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int getDefaultHead(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int getDefaultAvatarRes(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int defaultAvatarRes(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int avatarPlaceholderRes(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int getGenderAvatar(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int getHeadBoxResId(int gender) {
        return getDefaultAvatar(gender);
    }

    public static int getLevelIcon(int gender) {
        return getDefaultAvatar(gender);
    }

    /** No URL: the image loader then shows its default head. */
    public static String getDefaultHeadUrl() {
        return "";
    }

    // ---- time ----

    /** Server time in seconds: the local clock less the offset stored in AppInfo. */
    public static long getServerTime() {
        return (System.currentTimeMillis() - AppInfo.INSTANCE.getTimeDiff()) / 1000L;
    }

    public static long serverTime() {
        return getServerTime();
    }

    public static int currentTimeSeconds() {
        return (int) getServerTime();
    }

    public static int getCurrentTimeSeconds() {
        return currentTimeSeconds();
    }

    // ---- gold ----

    /** Stores the user's gold balance. */
    public static void setGold(int gold) {
        UserInfo.INSTANCE.setGold(gold);
    }

    public static void saveGold(int gold) {
        setGold(gold);
    }

    public static void updateGold(int gold) {
        setGold(gold);
    }

    public static void setGoldBalance(int gold) {
        setGold(gold);
    }

    // ---- prices ----

    /** Keeps the global config fetched at start-up; the call prices come from it. */
    public static void setGlobalConfig(GlobalConfigResponse config) {
        globalConfig = config;
    }

    /** The global config fetched at start-up, or null before it came. */
    public static GlobalConfigResponse getGlobalConfig() {
        return globalConfig;
    }

    /**
     * Gold per minute of a video call for the signed-in user: premium, VIP or plain price. A
     * premium user calling a new host pays the new-host discount price. 0 until the config is set.
     */
    public static int getVideoCallPrice(boolean isNew) {
        GlobalConfigResponse config = globalConfig;
        if (config == null) {
            return 0;
        }
        if (UserInfo.INSTANCE.isPremium()) {
            return isNew ? config.videoChatNewDiscount : config.videoCallCostPremium;
        }
        return UserInfo.INSTANCE.getVipLevel() > 0 ? config.videoCallCostVip : config.videoCallCost;
    }

    public static int getVideoPrice(boolean isNew) {
        return getVideoCallPrice(isNew);
    }

    public static int getCallPrice(boolean isNew) {
        return getVideoCallPrice(isNew);
    }

    /** Gold per minute of a voice call: premium, VIP or plain price; 0 until the config is set. */
    public static int getVoiceCallPrice() {
        GlobalConfigResponse config = globalConfig;
        if (config == null) {
            return 0;
        }
        if (UserInfo.INSTANCE.isPremium()) {
            return config.voiceCallCostPremium;
        }
        return UserInfo.INSTANCE.getVipLevel() > 0 ? config.voiceCallCostVip : config.voiceCallCost;
    }

    public static int getAudioPrice() {
        return getVoiceCallPrice();
    }

    public static int getRandomCallPrice() {
        return getVoiceCallPrice();
    }

    /** Gold needed to start a call: the video price for type 0, the voice price otherwise. */
    public static int getRequiredGold(int type, boolean isNew) {
        return type == 0 ? getVideoCallPrice(isNew) : getVoiceCallPrice();
    }

    public static int getRechargeThreshold(int type, boolean isNew) {
        return getRequiredGold(type, isNew);
    }

    // ---- call state ----

    public static int getState() {
        return state;
    }

    public static void setState(int newState) {
        state = newState;
    }

    public static void setChatState(int newState) {
        setState(newState);
    }

    public static int getVideoStatus() {
        return getState();
    }

    /** Id of the call in progress. */
    public static void setCurrentCid(String cid) {
        currentCid = cid;
    }

    /** Forgets the call in progress. */
    public static void resetSession() {
        currentCid = null;
    }
}
