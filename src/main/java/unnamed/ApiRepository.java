/*
 * Wraps the app's remote API service in RxJava Observables behind one shared repository object,
 * and keeps a small on-disk JSON cache for income reports. Nearly every method builds its request
 * through getApiService() from the base class, composes ResultTransformer.handleResult() and
 * usually SchedulerProvider2.applySchedulers(), then returns the Observable unsubscribed. The
 * income readers getDollarIncome, getCallIncome and getIncome concatenate a cached-file Observable
 * ahead of the network one, so a cached day is emitted before the server reply. The cache is
 * written only through saveToDiskCache, which callers invoke themselves; it skips null responses,
 * today's date and files that already exist. The two matching-stream calls and pinChat build a
 * service through ApiServiceFactory instead of using the base-class one.
 */
package unnamed;

import kotlin.text.Charsets;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.http.model.NoneResponse;
import com.vallavan.hktk.videochat.http.model.SMResponse;
import com.vallavan.hktk.videochat.model.AutoReplyResponse;
import com.vallavan.hktk.videochat.model.BannerListBean;
import com.vallavan.hktk.videochat.model.CommentsData;
import com.vallavan.hktk.videochat.model.DeleteMessageBody;
import com.vallavan.hktk.videochat.model.FeedbackInfo;
import com.vallavan.hktk.videochat.model.GPPurchase;
import com.vallavan.hktk.videochat.model.InviteHistoryResponse;
import com.vallavan.hktk.videochat.model.LoginInfo;
import com.vallavan.hktk.videochat.model.LoginResponse;
import com.vallavan.hktk.videochat.model.MessageUnread;
import com.vallavan.hktk.videochat.model.MobikwikRequest;
import com.vallavan.hktk.videochat.model.PayssionRequest;
import com.vallavan.hktk.videochat.model.PremiumItemResponse;
import com.vallavan.hktk.videochat.model.PrivateBannerResponse;
import com.vallavan.hktk.videochat.model.QuickReplyResponse;
import com.vallavan.hktk.videochat.model.RankHistoryResponse;
import com.vallavan.hktk.videochat.model.ReceivedRewardResponse;
import com.vallavan.hktk.videochat.model.SendGiftRequest;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.UnlockPhotoModel;
import com.vallavan.hktk.videochat.model.UnlockVideoModel;
import com.vallavan.hktk.videochat.model.UpdateInfo;
import com.vallavan.hktk.videochat.model.UploadInfo;
import com.vallavan.hktk.videochat.model.VerifyPayssion;
import com.vallavan.hktk.videochat.model.response.BlockUserResponse;
import com.vallavan.hktk.videochat.model.response.CallHistoryResponse;
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;
import com.vallavan.hktk.videochat.model.response.ContactResponse;
import com.vallavan.hktk.videochat.model.response.CustomIdResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponseWrap;
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse;
import com.vallavan.hktk.videochat.model.response.GPPurchaseTimo;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.GlobalConfigResponse;
import com.vallavan.hktk.videochat.model.response.HomePageGiftResponse;
import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;
import com.vallavan.hktk.videochat.model.response.LanguageInfo;
import com.vallavan.hktk.videochat.model.response.ListBannerResponse;
import com.vallavan.hktk.videochat.model.response.LuckyWheelResponse;
import com.vallavan.hktk.videochat.model.response.MatchCountResponse;
import com.vallavan.hktk.videochat.model.response.MatchHistoryResponse;
import com.vallavan.hktk.videochat.model.response.MatchHostResponse;
import com.vallavan.hktk.videochat.model.response.MessageResponse;
import com.vallavan.hktk.videochat.model.response.MobikwikResponse;
import com.vallavan.hktk.videochat.model.response.NewVipBannerResponse;
import com.vallavan.hktk.videochat.model.response.NewVipInfoResponse;
import com.vallavan.hktk.videochat.model.response.OfficialResponse;
import com.vallavan.hktk.videochat.model.response.PayssionResponse;
import com.vallavan.hktk.videochat.model.response.PersonalInfoResponse;
import com.vallavan.hktk.videochat.model.response.PolicyResponse;
import com.vallavan.hktk.videochat.model.response.RankResponse;
import com.vallavan.hktk.videochat.model.response.ReceiveGoldResponse;
import com.vallavan.hktk.videochat.model.response.RechargeRewardsResponse;
import com.vallavan.hktk.videochat.model.response.ReviewResponse;
import com.vallavan.hktk.videochat.model.response.SendGiftResponse;
import com.vallavan.hktk.videochat.model.response.SendMsgResponse;
import com.vallavan.hktk.videochat.model.response.StatementResponse;
import com.vallavan.hktk.videochat.model.response.SystemNotificationData;
import com.vallavan.hktk.videochat.model.response.TaskUngetResponse;
import com.vallavan.hktk.videochat.model.response.TodayResponse;
import com.vallavan.hktk.videochat.model.response.TranslateAudioBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UidBean;
import com.vallavan.hktk.videochat.model.response.UploadPrivateVideoResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;
import com.vallavan.hktk.videochat.model.response.UserListConfigResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;
import com.vallavan.hktk.videochat.model.response.UserStatusInfo;
import com.vallavan.hktk.videochat.model.response.UserVideoResponse;
import com.vallavan.hktk.videochat.model.response.VerifyResponse;
import com.vallavan.hktk.videochat.model.response.VideoResponse;
import com.vallavan.hktk.videochat.model.response.VideoSMBean;
import com.vallavan.hktk.videochat.model.response.VideoSMCancelBean;
import com.vallavan.hktk.videochat.model.response.VideoStroviesResponse;
import com.vallavan.hktk.videochat.model.response.VipLuckyWheelResponse;
import com.vallavan.hktk.videochat.model.response.WheelConfigResponse;
import com.vallavan.hktk.videochat.mvvm.report.DateFormatUtils;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Extends BaseRepository, which supplies getApiService(); this class declares no instance fields
 * of its own, only the three static references below.
 */
public final class ApiRepository extends BaseRepository {
    /**
     * INSTANCE, instance and Companion all point at this one object, created when the class loads,
     * so code written against any of these spellings reaches the same repository; removing a field
     * breaks every caller that uses that spelling.
     */
    public static final ApiRepository INSTANCE = new ApiRepository();
    public static final ApiRepository instance = INSTANCE;
    public static final ApiRepository Companion = INSTANCE;

    /**
     * Unlike most methods here, getDollarRecords, getChatReport and getHostIncome compose only
     * ResultTransformer and add no SchedulerProvider2 step; they are meant to be the network half
     * of the concat in the income readers below.
     */
    public final Observable<HostIncomeResponse> getDollarRecords(String date) {
        return getApiService().getDollarIncome(date)
                .compose(ResultTransformer.handleResult());
    }

    /**
     * Same shape as getDollarRecords but calls getChatIncome; getCallIncome places it behind the
     * "callchat" cache.
     */
    public final Observable<HostIncomeResponse> getChatReport(String date) {
        return getApiService().getChatIncome(date)
                .compose(ResultTransformer.handleResult());
    }

    /**
     * The type and the id list travel together in one DeleteMessageBody; the list is passed as
     * given, so an empty list still produces a request.
     */
    public final Observable<NoneResponse> deleteMessages(int type, List<String> messageIdList) {
        DeleteMessageBody body = new DeleteMessageBody(type, messageIdList);
        return getApiService().deleteConversation(body)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 读取本地缓存的收益数据
     */
    public final Observable<HostIncomeResponse> getCachedIncome(String dir, String time) {
        // Observable.create defers the disk read until subscription, and each new subscription
        // reads the file again; the emitter is handed to loadFromDiskCache, which decides whether
        // one item or none is emitted before completion.
        return Observable.create(e -> loadFromDiskCache(dir, time, e));
    }

    /**
     * 缓存存在时发出缓存数据，否则直接结束
     */
    public static void loadFromDiskCache(String dir, String time, ObservableEmitter<HostIncomeResponse> e) {
        // The path is filesDir/dir/time, the same layout saveToDiskCache writes: for dir "income"
        // and a time value t the file is filesDir/income/t. Both methods must build the path the
        // same way or saved data is never found.
        File file = new File(App.Companion.getInstance().getFilesDir(), dir + "/" + time);
        if (!file.exists()) e.onComplete();
        byte[] bytes = FileNameUtils.readFileBytes(file.getAbsolutePath());
        // A null result from readFileBytes is treated as no cache, and the stream completes
        // without an item.
        if (bytes != null) {
            // Bytes are decoded with UTF-8, the charset that saveToDiskCache encodes with.
            // Changing one without the other would garble the stored JSON.
            HostIncomeResponse diskResp = JsonUtils.fromJson(new String(bytes, Charsets.UTF_8),
                    HostIncomeResponse.class);
            // A null result from JsonUtils.fromJson also completes empty rather than raising an
            // error, so the concat in the income readers moves straight on to the network request.
            if (diskResp != null) {
                // Exactly one cached item, then completion. concat subscribes to the network
                // Observable only after this onComplete, so a cached value always reaches
                // subscribers before the fresh one.
                e.onNext(diskResp);
                e.onComplete();
            } else {
                e.onComplete();
            }
        } else {
            e.onComplete();
        }
    }

    /**
     * Compares the raw string with today's date as formatted by DateFormatUtils, so it only
     * matches when callers pass time in that same format; TextUtils.equals returns false for a
     * null time instead of throwing.
     */
    public final boolean isToday(String time) {
        return TextUtils.equals(time, DateFormatUtils.Companion.formatDate(new Date()));
    }

    /**
     * 写入本地缓存，当天的数据和已缓存的数据不写入
     */
    public final void saveToDiskCache(String dir, String time, HostIncomeResponse response) {
        // Null responses are dropped so no file is created from them.
        if (response == null) {
            return;
        }
        // Today's figures are never stored. Otherwise the income readers would emit that cached
        // file first on every later read of the day, ahead of the newer server value.
        if (isToday(time)) {
            return;
        }
        File dirFile = new File(App.Companion.getInstance().getFilesDir(), dir);
        File writeFile = new File(dirFile, time);
        // An existing file is never overwritten, so the first response saved for a given dir and
        // time stays the cached one.
        if (writeFile.exists()) return;

        // dirFile's parent is filesDir itself; together with the mkdirs call below, this makes
        // sure the whole directory chain exists before the write.
        if (!dirFile.getParentFile().exists()) {
            dirFile.getParentFile().mkdirs();
        }
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Serialised with UTF-8 to match the decoding in loadFromDiskCache.
        FileNameUtils.writeFileBytes(writeFile, JsonUtils.toJson(response).getBytes(Charsets.UTF_8));
    }

    /**
     * 获取收益-美元，先读缓存再请求网络
     */
    public final Observable<HostIncomeResponse> getDollarIncome(String time) {
        // The directory names "dollar", "callchat" and "income" keep the three income caches
        // apart; a caller saving with saveToDiskCache must use the same string, or its data is
        // never read back here.
        String dir = "dollar";
        // concat subscribes in sequence: cache first, network only once the cache Observable
        // completes. A subscriber asking for a cached past day therefore gets two items (cached,
        // then server), and an uncached day gets one.
        return Observable.concat(
                getCachedIncome(dir, time),
                getDollarRecords(time)
        );
    }

    /**
     * 获取通话总收益，先读缓存再请求网络
     */
    public final Observable<HostIncomeResponse> getCallIncome(String time) {
        // Pairs the "callchat" cache with getChatReport, following the same two-step order as
        // getDollarIncome.
        String dir = "callchat";
        return Observable.concat(
                getCachedIncome(dir, time),
                getChatReport(time)
        );
    }

    /**
     * 获取收益，先读缓存再请求网络
     */
    public final Observable<HostIncomeResponse> getIncome(String time) {
        // None of these readers saves the server result. A caller must pass it to saveToDiskCache
        // with the matching dir for a later read to hit the cache.
        String dir = "income";
        return Observable.concat(
                getCachedIncome(dir, time),
                getHostIncome(time)
        );
    }

    /**
     * The parameter is forwarded to getCoinIncome unchanged; getIncome passes its time string
     * here, so the cache key and the request value are the same string.
     */
    public final Observable<HostIncomeResponse> getHostIncome(String month) {
        return getApiService().getCoinIncome(month)
                .compose(ResultTransformer.handleResult());
    }

    /**
     * This is the pattern most methods below follow: service call, then
     * ResultTransformer.handleResult(), then SchedulerProvider2.applySchedulers(). Nothing is sent
     * until a caller subscribes.
     */
    public final Observable<GiftSystemResponse> getGiftSystem() {
        return getApiService().getGiftList()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 发送礼物
     *
     * @param sendGiftRequest 发送礼物请求
     */
    public final Observable<SendGiftResponse> sendGift(SendGiftRequest sendGiftRequest) {
        // As a cold Retrofit Observable, each subscription sends the request again, so
        // resubscribing or retrying after a failure can repeat the gift send.
        return getApiService().sendGift(sendGiftRequest)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * Forwards mid to the service's setAnonymous method; the reply is a NoneResponse, so
     * subscribers learn only success or failure.
     */
    public final Observable<NoneResponse> receiveGift(int mid) {
        return getApiService().setAnonymous(mid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 下载礼物
     */
    public final Call<ResponseBody> downloadGift(String url) {
        // Returns the raw Retrofit Call with neither transformer applied. The caller must execute
        // or enqueue it, pick the thread, and read and close the ResponseBody itself.
        return getApiService().downloadFile(url);
    }

    /**
     * 获取用户信息
     */
    public final Observable<UserInfoResponse> getUserInfo(String aid) {
        // aid goes straight to the service's getUserInfo; the response type is UserInfoResponse.
        return getApiService().getUserInfo(aid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取用户视频列表
     */
    public final Observable<ListResponse<UserVideoResponse>> getUserVideos(int page, String aid) {
        // The arguments are swapped for the service call: aid first, then page. Keep that order if
        // either signature changes.
        return getApiService().getUserVideos(aid, page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * uid, mid and the int like flag are forwarded to likeVideo untouched.
     */
    public final Observable<NoneResponse> likeVideo(String uid, String mid, int like) {
        return getApiService().likeVideo(uid, mid, like)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> deleteVideo(String mid) {
        return getApiService().deleteVideo(mid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 解锁照片
     */
    public final Observable<NoneResponse> unlockPhoto(String mid) {
        // mid is wrapped in UnlockPhotoModel so it is sent as a request body to payImage rather
        // than as a plain parameter.
        final UnlockPhotoModel model = new UnlockPhotoModel(mid);
        return getApiService().payImage(model)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * type goes to requestMatch, and the result is a MatchHostResponse.
     */
    public final Observable<MatchHostResponse> getMatchHosts(String type) {
        return getApiService().requestMatch(type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 解锁视频
     */
    public final Observable<NoneResponse> unlockVideo(String uid, String pid) {
        // uid and pid travel together in one UnlockVideoModel to buyVideo.
        final UnlockVideoModel model = new UnlockVideoModel(uid, pid);
        return getApiService().buyVideo(model)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 发送评论
     */
    public final Observable<NoneResponse> postComment(CommentsData comment) {
        // The CommentsData object is passed to submitScore as is.
        return getApiService().submitScore(comment)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<VideoResponse> getVideo(String pid) {
        return getApiService().getVideoInfo(pid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 匹配聊天-开始
     */
    public final Observable<SMResponse> sendVideoMessage(VideoSMBean videoSMBean) {
        // Builds a new service against ApiConstants.SM_BASE_URL on every call instead of using
        // getApiService(), and uses ApiResultTransformer rather than ResultTransformer, so
        // SMResponse results follow that transformer's handling.
        return ApiServiceFactory.createApiService(ApiConstants.SM_BASE_URL)
                .submitVideoStream(videoSMBean)
                .compose(ApiResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 匹配聊天-取消
     */
    public final Observable<SMResponse> cancelVideoMatch(VideoSMCancelBean videoSMCancelBean) {
        // Cancelling goes to its own base URL, SM_CANCEL_BASE_URL, through a second freshly built
        // service; start and cancel share only the ApiResultTransformer step.
        return ApiServiceFactory.createApiService(ApiConstants.SM_CANCEL_BASE_URL)
                .finishVideoStream(videoSMCancelBean)
                .compose(ApiResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<UploadPrivateVideoResponse> setStoriesVideoShow(int page) {
        // page goes to showDaily, which replies with an UploadPrivateVideoResponse.
        return getApiService().showDaily(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<VideoStroviesResponse> getVideoStoriesPage(String aid, int page, int limit) {
        // aid, page and limit are forwarded in the same order they are received.
        return getApiService().getVideoStories(aid, page, limit)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<TodayResponse>> getTodayList(int page, String aid) {
        // Here page comes before aid, matching getStatusList, unlike getUserVideos above.
        return getApiService().getStatusList(page, aid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<PrivateBannerResponse> getPrivateBanners(String aid) {
        // aid selects whose private banners getPrivateBanner returns.
        return getApiService().getPrivateBanner(aid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<BannerListBean> getBannerDetail(String id) {
        // id goes to getBannerInfo, and a single BannerListBean comes back.
        return getApiService().getBannerInfo(id)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取banners
     */
    public final Observable<ListBannerResponse> getBanners() {
        return getApiService().getBanners()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<UserListConfigResponse> getUserListConfig() {
        // Calls getPopularOptions and returns a UserListConfigResponse.
        return getApiService().getPopularOptions()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<UserListResponse> getUserList(String lastAId) {
        // lastAId is the only argument passed to getRecommendations.
        return getApiService().getRecommendations(lastAId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<MatchCountResponse> getMatchCount(String aid) {
        // aid goes to getPrimeFreeCount, and a MatchCountResponse comes back.
        return getApiService().getPrimeFreeCount(aid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> uploadInfo(UploadInfo postJson) {
        // The UploadInfo object is sent to updateInfo unchanged.
        return getApiService().updateInfo(postJson)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<MessageResponse> getMessages(int page, int aId) {
        // Both page and aId are ints here, unlike the String aid values used by most other
        // methods.
        return getApiService().getConversations(page, aId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * getMessages 的默认参数版本，mask 第 2 位置位时 aId 取 1
     */
    public static Observable getMessages$default(ApiRepository repository, int page, int aId, int mask, Object marker) {
        // Default-argument helper: bit 2 of mask replaces aId with 1; page is always passed
        // through and marker is ignored. Example: mask 2 with aId 7 calls getMessages(page, 1);
        // mask 0 or 1 keeps 7. The return type is a raw Observable.
        return repository.getMessages(page, (mask & 2) != 0 ? 1 : aId);
    }

    /**
     * 发布状态
     */
    public final Observable<NoneResponse> publishUserStatus(int mode, String text, String path) {
        // The UserStatusInfo constructor takes text, path, mode in that order, which differs from
        // this method's parameter order (mode, text, path).
        UserStatusInfo vo = new UserStatusInfo(text, path, mode);
        return getApiService().publishStatus(vo)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 聊天记录
     */
    public final Observable<ChatHistoryResponse> getChatHistory(int page, String aid, int limit) {
        // page, aid and limit go to getChatHistories in the same order.
        return getApiService().getChatHistories(page, aid, limit)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 匹配记录
     */
    public final Observable<ListResponse<MatchHistoryResponse>> getMatchHistory(int page) {
        return getApiService().getMatchHistory(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 聊天列表
     */
    public final Observable<ListResponse<UserListResponse.SingleChatBean>> getChatUsers(int page, int limit) {
        // Calls getPopularUsers with page and limit. getFollowingList further down calls a
        // different service method that happens to be named getChatUsers.
        return getApiService().getPopularUsers(page, limit)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<SendMsgResponse> sendCustomerMessage(SendTextBean sendTextBean) {
        // Takes the same SendTextBean type as sendTextMessage but sends it through
        // sendCustomMessage, so the two cannot be swapped without changing where the message goes.
        return getApiService().sendCustomMessage(sendTextBean)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 聊天室发文字
     */
    public final Observable<SendMsgResponse> sendTextMessage(SendTextBean sendTextBean) {
        return getApiService().sendMessage(sendTextBean)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<MessageUnread> getUnreadMessages() {
        return getApiService().getUnreadMessages()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<UserListResponse.SingleChatBean>> getSingleChats(String aid,
                                                                                          int type) {
        // aid and type are forwarded to searchUsers.
        return getApiService().searchUsers(aid, type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> pinChat(String aid, int type) {
        // Uses a service built by ApiServiceFactory.createApiService() rather than
        // getApiService(), and forwards aid and type to setConversationTop.
        return ApiServiceFactory.createApiService().setConversationTop(aid, type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> deleteMsg(String mid) {
        // mid goes to deleteHistory, and the reply carries no payload.
        return getApiService().deleteHistory(mid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取首页礼物
     */
    public final Observable<HomePageGiftResponse> getHomePageGifts(String tabId) {
        // tabId is forwarded to getGiftProfile.
        return getApiService().getGiftProfile(tabId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> receiveCoins(int mid) {
        // Forwards mid to setRandomCall; the NoneResponse reply carries no data.
        return getApiService().setRandomCall(mid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<StatementResponse>> getStatements(int page) {
        // page goes to getPaymentHistory; getDollarStatements below uses getDollarHistory with the
        // same list type.
        return getApiService().getPaymentHistory(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 交易流水-美元
     */
    public final Observable<ListResponse<StatementResponse>> getDollarStatements(int page) {
        return getApiService().getDollarHistory(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取个人信息
     */
    public final Observable<PersonalInfoResponse> getPersonalInfo(int edit) {
        // doOnNext sits after both transformers, so PersonalInfoConsumer sees each
        // PersonalInfoResponse before downstream subscribers do, and is not invoked when the
        // stream errors.
        return getApiService().getPersonalInfo(edit)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers())
                .doOnNext(new PersonalInfoConsumer());
    }

    public final Observable<CustomIdResponse> getCustomId() {
        // Calls getCustomers and returns a CustomIdResponse.
        return getApiService().getCustomers()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 关注
     */
    public final Observable<NoneResponse> follow(String aid) {
        // follow and followAccount send the same request, updateFollow with flag 1;
        // unFollowAccount sends flag 0 through the same call.
        return getApiService().updateFollow(aid, 1)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> unFollowAccount(String aid) {
        return getApiService().updateFollow(aid, 0)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> block(String aid, int type) {
        // type is forwarded to updateBlock as given, so the same method covers whatever states the
        // server accepts for that flag.
        return getApiService().updateBlock(aid, type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }


    public final Observable<NoneResponse> followAccount(String aid) {
        return getApiService().updateFollow(aid, 1)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> report(String aid) {
        // aid goes to reportTipoff, and nothing is returned beyond success or failure.
        return getApiService().reportTipoff(aid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 拉黑列表
     */
    public final Observable<ListResponse<BlockUserResponse>> getBlockList(int page) {
        // page goes to getBlacklist, which returns BlockUserResponse items.
        return getApiService().getBlacklist(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> receiveGold(UidBean bean) {
        // The UidBean is passed to the service's receiveGold as is.
        return getApiService().receiveGold(bean)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<UserListResponse.SingleChatBean>> getFollowerList(int page) {
        // Calls the service's getFollowing, while getFollowers below calls getFollowers; keep the
        // two apart when rewiring screens.
        return getApiService().getFollowing(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 删除账号
     */
    public final Observable<NoneResponse> deleteAccount() {
        // Takes no arguments; the account affected is whichever one the service call resolves on
        // its own.
        return getApiService().deleteAccount()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 新vip信息
     */
    public final Observable<NewVipInfoResponse> getNewVipInfo() {
        return getApiService().getNewVipInfo()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> getRewardStatus(int type) {
        // Forwards type to joinMatch and returns only a NoneResponse.
        return getApiService().joinMatch(type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<RechargeRewardsResponse> getNewVipRechargeRewards(int type) {
        // type goes to claimRechargeRewards, and a RechargeRewardsResponse comes back.
        return getApiService().claimRechargeRewards(type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<MobikwikResponse> createMobikwikOrder(String sPid, int type) {
        // sPid and type are bundled into MobikwikRequest as one request body.
        MobikwikRequest mobikwikRequest = new MobikwikRequest(sPid, type);
        return getApiService().createMobikwikPayment(mobikwikRequest)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<PayssionResponse> createPayssionOrder(String pid, String pm) {
        // The order is built from pid and pm; queryPayssionOrder below later sends orderId and
        // payId in a VerifyPayssion to check it.
        PayssionRequest payssionRequest = new PayssionRequest(pid, pm);
        return getApiService().createPayssionPayment(payssionRequest)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<VerifyResponse> queryPayssionOrder(String orderId, String payId) {
        VerifyPayssion payssion = new VerifyPayssion(orderId, payId);
        return getApiService().verifyPayssion(payssion)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ReceiveGoldResponse> getMyVip(String uid) {
        // uid goes to getReceiveGoldStatus, which replies with a ReceiveGoldResponse.
        return getApiService().getReceiveGoldStatus(uid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<DiamondGPStoreResponse> getGoodsList() {
        // Calls getGoods and returns a DiamondGPStoreResponse.
        return getApiService().getGoods()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<VerifyResponse> verifyGooglePurchase(GPPurchaseTimo purchase) {
        // Sends a GPPurchaseTimo to buyPrime, while verifySubscription sends a GPPurchase to
        // verifyGooglePay; the two purchase types are not interchangeable.
        return getApiService().buyPrime(purchase)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<VipLuckyWheelResponse> startVipWheel() {
        // Calls getVipLuckyWheel; startLuckyWheel further down uses a separate service method and
        // response type.
        return getApiService().getVipLuckyWheel()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<VerifyResponse> verifySubscription(GPPurchase purchase) {
        return getApiService().verifyGooglePay(purchase)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> getSubscribeStatus() {
        // Calls leaveMatch with no arguments and returns only a NoneResponse.
        return getApiService().leaveMatch()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<SystemNotificationData>> getSystemNotifications(int uid) {
        // The int uid is forwarded to getSystemNotifications.
        return getApiService().getSystemNotifications(uid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> markNotificationRead(int uid) {
        // Forwards the int uid to setMatchSexOption; the reply carries no payload.
        return getApiService().setMatchSexOption(uid)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取每日任务
     */
    public final Observable<ListResponse<DailyRewardResponse>> getDailyTasks() {
        // Calls getDailyTasks, which returns DailyRewardResponse items; the dollar tasks use
        // getDailyDollarTask with a wrapped response instead.
        return getApiService().getDailyTasks()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 领取每日任务
     */
    public final Observable<NoneResponse> receiveDailyReward(int shareId) {
        // shareId is forwarded to payDailyTask; receiveDailyDollar below sends its taskId to
        // payDailyDollar instead.
        return getApiService().payDailyTask(shareId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 领取每日美元任务
     */
    public final Observable<NoneResponse> receiveDailyDollar(int taskId) {
        return getApiService().payDailyDollar(taskId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }


    public final Observable<DailyRewardResponseWrap> getDailyDollarTask() {
        // Unlike getDailyTasks, this returns a DailyRewardResponseWrap rather than a list.
        return getApiService().getDailyDollar()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<LuckyWheelResponse> startLuckyWheel() {
        return getApiService().startLuckyWheel()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取转盘配置
     */
    public final Observable<WheelConfigResponse> getWheelConfig() {
        // getWheelConfig and getBasicWheelConfig differ only in the constant passed to
        // getWheelOptions, 2 here and 1 below; swapping them swaps which configuration each caller
        // receives.
        return getApiService().getWheelOptions(2)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<WheelConfigResponse> getBasicWheelConfig() {
        return getApiService().getWheelOptions(1)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ReceivedRewardResponse> getReceivedReward(String code) {
        // code goes to getReward, and a ReceivedRewardResponse comes back.
        return getApiService().getReward(code)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<GlobalConfigResponse> getGlobalConfig() {
        // Calls getConfig with no arguments and returns a GlobalConfigResponse.
        return getApiService().getConfig()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 检查更新
     */
    public final Observable<UpdateInfo> checkUpdate() {
        return getApiService().checkVersion()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<UserListResponse.SingleChatBean>> getFollowingList(int page) {
        // Forwards page to the service's getChatUsers, a different call from this class's
        // getChatUsers, which uses getPopularUsers with a limit.
        return getApiService().getChatUsers(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<UserListResponse.SingleChatBean>> getFollowers(int page) {
        return getApiService().getFollowers(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取排名
     */
    public final Observable<RankResponse> getRankings(int mode, String type) {
        // mode and type are forwarded to getRank in that order.
        return getApiService().getRank(mode, type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取排名记录
     */
    public final Observable<RankHistoryResponse> getRankHistory(int type) {
        // type goes to getRankHistory, and a RankHistoryResponse comes back.
        return getApiService().getRankHistory(type)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> uploadToken(String token) {
        // token is passed to updatePushToken unchanged.
        return getApiService().updatePushToken(token)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取今日最新
     */
    public final Observable<TodayResponse> getTodayLatest() {
        // Calls getLatestVideoStatus and returns a single TodayResponse, not the paged list of
        // getTodayList.
        return getApiService().getLatestVideoStatus()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 登录
     */
    public final Observable<LoginResponse> login(LoginInfo loginInfo) {
        // The LoginInfo goes to the service's login, and a LoginResponse comes back through the
        // usual two transformers.
        return getApiService()
                .login(loginInfo)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> logout() {
        return getApiService()
                .logout()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<LanguageInfo>> getLanguages() {
        // Calls getTranslateLanguages and returns a ListResponse of LanguageInfo.
        return getApiService()
                .getTranslateLanguages()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> updateLanguage(String languageCode) {
        // languageCode is forwarded to updateTranslateLanguage as given.
        return getApiService()
                .updateTranslateLanguage(languageCode)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ReviewResponse> getReviews() {
        // Calls getEvaluateReview and returns a ReviewResponse.
        return getApiService()
                .getEvaluateReview()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<QuickReplyResponse>> getQuickReplies() {
        // Calls getQuickReplies and returns a ListResponse of QuickReplyResponse.
        return getApiService()
                .getQuickReplies()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取自动回复
     */
    public final Observable<AutoReplyResponse> getAutoReplies() {
        return getApiService()
                .getAutoReply()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }


    /**
     * 更新自动回复
     */
    public final Observable<NoneResponse> updateAutoReply(AutoReplyResponse autoReply) {
        // The same AutoReplyResponse type that getAutoReplies returns is sent back as the update
        // body.
        return getApiService()
                .updateAutoReply(autoReply)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<TranslateTextResponse> translateText(TranslateTextBean textBean) {
        // translateText and translateAudio both return TranslateTextResponse but take different
        // request beans and call different service methods.
        return getApiService()
                .translateText(textBean)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<TranslateTextResponse> translateAudio(TranslateAudioBean textBean) {
        return getApiService()
                .translateAudio(textBean)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 发送反馈信息
     */
    public final Observable<NoneResponse> submitFeedback(String content, String contact) {
        // content and contact are wrapped in one FeedbackInfo body for sendFeedback.
        FeedbackInfo feedbackInfo = new FeedbackInfo(content, contact);
        return getApiService().sendFeedback(feedbackInfo)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> submitAppeal(int aId, String info) {
        // aId and info are forwarded to the service's addQuickReply.
        return getApiService().addQuickReply(aId, info)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取邀请记录
     */
    public final Observable<InviteHistoryResponse> getInviteHistory(int page) {
        // page goes to getInviteHistory, and an InviteHistoryResponse comes back.
        return getApiService().getInviteHistory(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 填写邀请码
     */
    public final Observable<NoneResponse> bindInviteCode(String code) {
        // code is sent to bindHost unchanged.
        return getApiService().bindHost(code)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> buyPremium(String pkgId) {
        // pkgId goes to buyPremium; queryPremiumPackages below lists the packages through
        // getPremiumProducts.
        return getApiService().buyPremium(pkgId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<PremiumItemResponse> queryPremiumPackages() {
        return getApiService().getPremiumProducts()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<GiftSystemResponse> fetchGiftPack() {
        // Calls getGiftBackpack but returns the same GiftSystemResponse type as getGiftSystem.
        return getApiService().getGiftBackpack()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> uploadVideo(String url) {
        // url is passed to the service's uploadVideo as a string, so the file itself must already
        // be stored wherever that URL points.
        return getApiService().uploadVideo(url)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取政策页面语言
     */
    public final Observable<List<PolicyResponse>> getPolicyLanguage(String language) {
        // Returns a plain List of PolicyResponse rather than the ListResponse wrapper used by
        // other list calls.
        return getApiService().getContentPolicy(language)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<TaskUngetResponse> getTaskUnget() {
        // Calls getUnclaimedTasks and returns a TaskUngetResponse.
        return getApiService().getUnclaimedTasks()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<NoneResponse> deleteCallRecord(String callId) {
        // Forwards callId to the service's deleteQuickReply.
        return getApiService().deleteQuickReply(callId)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取通话记录
     */
    public final Observable<ListResponse<CallHistoryResponse>> getCallHistory(int page) {
        // page goes to getCallHistory, which returns CallHistoryResponse items.
        return getApiService().getCallHistory(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ContactResponse> getContacts() {
        // Calls getPaymentCustomers and returns a ContactResponse.
        return getApiService().getPaymentCustomers()
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    public final Observable<ListResponse<OfficialResponse>> getOfficialList(int page) {
        // page goes to getOfficials, which returns OfficialResponse items.
        return getApiService().getOfficials(page)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }

    /**
     * 获取新VIP banner
     */
    public final Observable<NewVipBannerResponse> getNewVipBanners(String language) {
        // language is forwarded to checkTopHint, which replies with a NewVipBannerResponse.
        return getApiService().checkTopHint(language)
                .compose(ResultTransformer.handleResult())
                .compose(SchedulerProvider2.applySchedulers());
    }
}
