/*
 * Declares the HTTP endpoints of a video chat backend as a Retrofit service interface, so none of
 * the methods has a body; Retrofit builds the implementation at runtime from the annotations. On
 * each method, the annotation picks the verb and path. Its parameters become query values, a
 * request body through @Body, or a whole URL through @Url. The declared return type decides how
 * the reply is delivered and parsed: most calls wrap their payload in BaseResponse inside an
 * RxJava Observable, two go to an absolute address on another host and parse into BaseResponse2,
 * and two return raw streamed bodies.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallavan.hktk.videochat.http.model.BaseResponse;
import com.vallavan.hktk.videochat.http.model.BaseResponse2;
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
import com.vallavan.hktk.videochat.model.VideoChatMsg;
import com.vallavan.hktk.videochat.model.response.BlockUserResponse;
import com.vallavan.hktk.videochat.model.response.CallHistoryResponse;
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse;
import com.vallavan.hktk.videochat.model.response.ContactResponse;
import com.vallavan.hktk.videochat.model.response.CustomIdResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponse;
import com.vallavan.hktk.videochat.model.response.DailyRewardResponseWrap;
import com.vallavan.hktk.videochat.model.response.DiamondGPStoreResponse;
import com.vallavan.hktk.videochat.model.response.EvaluateConfigResponse;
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

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService2 {

    @GET("/user/task/unget")
    Observable<BaseResponse<TaskUngetResponse>> getUnclaimedTasks();

    /**
     * FeedbackInfo is turned into the request body by whatever converter the Retrofit instance was
     * built with. The reply is parsed into BaseResponse with NoneResponse as its payload type, as
     * in the other calls below that declare NoneResponse.
     */
    @POST("/user/feedback")
    Observable<BaseResponse<NoneResponse>> sendFeedback(@Body FeedbackInfo info);

    /**
     * Passing a null lang drops the only query value, so the request goes out as the bare path.
     * The payload is a plain List, not the ListResponse wrapper that the paged calls use.
     */
    @GET("/user/content_policy")
    Observable<BaseResponse<List<PolicyResponse>>> getContentPolicy(@Query("lang") String lang);

    @GET("/gift/backpack")
    Observable<BaseResponse<GiftSystemResponse>> getGiftBackpack();

    /**
     * page is always appended, so page 2 yields /chat/history?page=2. The rows arrive inside the
     * ListResponse wrapper shared by the other paged lists in this interface.
     */
    @GET("/chat/history")
    Observable<BaseResponse<ListResponse<CallHistoryResponse>>> getCallHistory(@Query("page") int page);

    @POST("/match/sex_options")
    Observable<BaseResponse<NoneResponse>> setMatchSexOption(@Query("option") int matchSex);

    @GET("/user/blacklists")
    Observable<BaseResponse<ListResponse<BlockUserResponse>>> getBlacklist(@Query("page") int page);

    @GET
    @Streaming
    Observable<ResponseBody> downloadStream(@Url String url);

    /**
     * sendMessage and sendCustomMessage both post a SendTextBean and get a SendMsgResponse back;
     * only the path differs.
     */
    @POST("/msg/send")
    Observable<BaseResponse<SendMsgResponse>> sendMessage(@Body SendTextBean info);

    /**
     * replyId is a String, so passing null leaves reply_id off the URL rather than sending an
     * empty value.
     */
    @GET("/msg/quickReply/del")
    Observable<BaseResponse<NoneResponse>> deleteQuickReply(@Query("reply_id") String replyId);

    @GET("/gift/profile")
    Observable<BaseResponse<HomePageGiftResponse>> getGiftProfile(@Query("aid") String aid);

    @GET("/match/history")
    Observable<BaseResponse<ListResponse<MatchHistoryResponse>>> getMatchHistory(@Query("page") int page);

    @GET("/user/banner/info")
    Observable<BaseResponse<BannerListBean>> getBannerInfo(@Query("img_id") String imgId);

    /**
     * The four query values are appended in parameter order. With aid "a1", callType 1, indexId
     * null and fromType 0, the request becomes /chat/request?aid=a1&call_type=1&from_type=0: the
     * null indexId is dropped, while the zero is still sent.
     */
    @GET("/chat/request")
    Observable<BaseResponse<VideoChatMsg>> requestChat(@Query("aid") String aid,
                                                    @Query("call_type") int callType,
                                                    @Query("index_id") String indexId,
                                                    @Query("from_type") int fromType);

    /**
     * The wire names differ from the Java names: targetType goes out as board and dateStr as when.
     */
    @GET("/user/rank")
    Observable<BaseResponse<RankResponse>> getRank(@Query("board") int targetType, @Query("when") String dateStr);

    @POST("/user/show_daily")
    Observable<BaseResponse<UploadPrivateVideoResponse>> showDaily(@Query("option") int open);

    /**
     * getChatIncome, getCoinIncome and getDollarIncome each take a day string and return
     * HostIncomeResponse, and they differ only in path.
     */
    @GET("/user/income/chats")
    Observable<BaseResponse<HostIncomeResponse>> getChatIncome(@Query("day") String date);

    @GET("/multiple/translate/lang-options")
    Observable<BaseResponse<ListResponse<LanguageInfo>>> getTranslateLanguages();

    /**
     * getFollowers, getFollowing, searchUsers, getChatUsers and getPopularUsers all return pages
     * of the nested UserListResponse.SingleChatBean type inside ListResponse.
     */
    @GET("/user/followers")
    Observable<BaseResponse<ListResponse<UserListResponse.SingleChatBean>>> getFollowers(@Query("page") int page);

    @GET("/msg/quickReply/get")
    Observable<BaseResponse<ListResponse<QuickReplyResponse>>> getQuickReplies();

    /**
     * Both aid and page are sent. If aid is null, only page remains in the URL.
     */
    @GET("/video/profile")
    Observable<BaseResponse<ListResponse<UserVideoResponse>>> getUserVideos(@Query("aid") String aid, @Query("page") int page);

    @GET("/msg/unread/clear")
    Observable<BaseResponse<NoneResponse>> clearUnread(@Query("aid") String aid);

    @GET("/payment/dollar/history")
    Observable<BaseResponse<ListResponse<StatementResponse>>> getDollarHistory(@Query("page") int page);

    @GET("/msg/unread")
    Observable<BaseResponse<MessageUnread>> getUnreadMessages();

    /**
     * optType is sent as action and aid as aid.
     */
    @GET("/user/block/update")
    Observable<BaseResponse<NoneResponse>> updateBlock(@Query("aid") String aid, @Query("action") int optType);

    /**
     * The third Java parameter is named type but goes out as query, so the URL carries page, aid
     * and query in that order.
     */
    @GET("/msg/histories")
    Observable<BaseResponse<ChatHistoryResponse>> getChatHistories(@Query("page") int page,
                                                                @Query("aid") String aid, @Query("query") int type);

    /**
     * A null filterType removes filter_type, leaving the bare path.
     */
    @GET("/match/request")
    Observable<BaseResponse<MatchHostResponse>> requestMatch(@Query("filter_type") String filterType);

    /**
     * The values go out as aid, timestamp and page. Both ints are always present, even when zero.
     */
    @GET("/video/story")
    Observable<BaseResponse<VideoStroviesResponse>> getVideoStories(@Query("aid") String aid,
                                                                 @Query("timestamp") int curTimeStamp,
                                                                 @Query("page") int curPage);

    @GET("/msg/history/delete")
    Observable<BaseResponse<NoneResponse>> deleteHistory(@Query("mid") String msgId);

    /**
     * Both the reply type and the reply text travel as URL query values, not in a body. The text
     * is URL-encoded, so spaces or an & inside it stay within reply_body.
     */
    @GET("/msg/quickReply/add")
    Observable<BaseResponse<NoneResponse>> addQuickReply(@Query("reply_type") int replyType,
                                                      @Query("reply_body") String replyBody);

    @GET("/user/evaluate/review")
    Observable<BaseResponse<ReviewResponse>> getEvaluateReview();

    @GET("/multiple/translate/update")
    Observable<BaseResponse<NoneResponse>> updateTranslateLanguage(@Query("lang_id") String langId);

    /**
     * translateAudio and translateText post different request types, but both parse the reply as
     * TranslateTextResponse.
     */
    @POST("/translate/audio")
    Observable<BaseResponse<TranslateTextResponse>> translateAudio(@Body TranslateAudioBean info);

    @GET("/user/new_vip/info")
    Observable<BaseResponse<NewVipInfoResponse>> getNewVipInfo();

    /**
     * openEdit is sent as edit.
     */
    @GET("/user/me/info")
    Observable<BaseResponse<PersonalInfoResponse>> getPersonalInfo(@Query("edit") int openEdit);

    @GET("/multiple/customers")
    Observable<BaseResponse<CustomIdResponse>> getCustomers();

    @GET("/user/income/coins")
    Observable<BaseResponse<HostIncomeResponse>> getCoinIncome(@Query("day") String date);

    @GET("/gift/list")
    Observable<BaseResponse<GiftSystemResponse>> getGiftList();

    /**
     * The whole SendGiftRequest becomes the request body, so every gift detail travels in that
     * object rather than in the URL.
     */
    @POST("/gift/send")
    Observable<BaseResponse<SendGiftResponse>> sendGift(@Body SendGiftRequest info);

    @POST("/video/buy")
    Observable<BaseResponse<NoneResponse>> buyVideo(@Body UnlockVideoModel request);

    @POST("/user/android/receive_gold")
    Observable<BaseResponse<NoneResponse>> receiveGold(@Body UidBean uidBean);

    @GET("/user/info")
    Observable<BaseResponse<UserInfoResponse>> getUserInfo(@Query("aid") String aid);

    @GET("/video/delete")
    Observable<BaseResponse<NoneResponse>> deleteVideo(@Query("vid") String vid);

    /**
     * gender travels in the URL as match_sex, and the POST body is empty.
     */
    @POST("/match/join_match")
    Observable<BaseResponse<NoneResponse>> joinMatch(@Query("match_sex") int gender);

    @POST("/translate/text")
    Observable<BaseResponse<TranslateTextResponse>> translateText(@Body TranslateTextBean info);

    /**
     * buyPrime posts a GPPurchaseTimo to this path, and verifyGooglePay posts a GPPurchase to
     * another. Both parse the reply as VerifyResponse, as verifyPayssion also does.
     */
    @POST("/payment/google/buy_prime")
    Observable<BaseResponse<VerifyResponse>> buyPrime(@Body GPPurchaseTimo token);

    /**
     * searchKey goes out as key. A null key drops it, and page is still sent.
     */
    @GET("/user/search")
    Observable<BaseResponse<ListResponse<UserListResponse.SingleChatBean>>> searchUsers(@Query("key") String searchKey, @Query("page") int page);

    /**
     * likeMode is sent as mode, alongside uid and vid.
     */
    @GET("/video/like")
    Observable<BaseResponse<NoneResponse>> likeVideo(@Query("uid") String uid, @Query("vid") String vid, @Query("mode") int likeMode);

    @GET("/user/rank/history")
    Observable<BaseResponse<RankHistoryResponse>> getRankHistory(@Query("rank_type") int type);

    @GET("/user/dailyTask/get")
    Observable<BaseResponse<ListResponse<DailyRewardResponse>>> getDailyTasks();

    /**
     * isAnonymous is an int sent as action.
     */
    @GET("/user/anonymous")
    Observable<BaseResponse<NoneResponse>> setAnonymous(@Query("action") int isAnonymous);

    @GET("/chat/invalid-request")
    Observable<BaseResponse<NoneResponse>> getInvalidRequests();

    @GET("/match/prime/free_count")
    Observable<BaseResponse<MatchCountResponse>> getPrimeFreeCount(@Query("uid") String uid);

    /**
     * The annotation holds an absolute URL, so this request ignores the base URL and goes to a
     * separate host. Its reply is parsed into BaseResponse2 rather than BaseResponse. It pairs
     * with submitVideoStream, which posts to the same host.
     */
    @POST("https://api-videostream-xjp.fengkongcloud.com/v3/saas/anti_fraud/finish_videostream")
    Observable<BaseResponse2<SMResponse>> finishVideoStream(@Body VideoSMCancelBean info);

    @POST("/user/status/publish")
    Observable<BaseResponse<NoneResponse>> publishStatus(@Body UserStatusInfo info);

    /**
     * Unlike the single-message delete, which passes mid as a query value, this delete sends a
     * DeleteMessageBody object as the request body.
     */
    @POST("/msg/conversation/delete")
    Observable<BaseResponse<NoneResponse>> deleteConversation(@Body DeleteMessageBody info);

    @GET("/user/following")
    Observable<BaseResponse<ListResponse<UserListResponse.SingleChatBean>>> getFollowing(@Query("page") int page);

    @GET("/chat/users")
    Observable<BaseResponse<ListResponse<UserListResponse.SingleChatBean>>> getChatUsers(@Query("page") int page);

    @POST("/payment/verify/google-pay-timo")
    Observable<BaseResponse<VerifyResponse>> verifyGooglePay(@Body GPPurchase purchase);

    /**
     * lang is sent as lang. If it is null, no query string is added.
     */
    @GET("/user/top_hint/check")
    Observable<BaseResponse<NewVipBannerResponse>> checkTopHint(@Query("lang") String lang);

    @GET("/user/auto-reply")
    Observable<BaseResponse<AutoReplyResponse>> getAutoReply();

    @POST("/user/image/pay")
    Observable<BaseResponse<NoneResponse>> payImage(@Body UnlockPhotoModel params);

    // 抽奖API
    @GET("/multiple/wheel/start")
    Observable<BaseResponse<LuckyWheelResponse>> startLuckyWheel();

    /**
     * Same request shape as downloadStream, but this returns a plain retrofit2 Call rather than
     * Observable. The caller runs execute or enqueue itself, and a Call runs only once, so a second
     * attempt needs clone(). The streamed body must be closed after reading.
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * cid is sent as cid, and the reply is parsed as EvaluateConfigResponse.
     */
    @GET("/chat/score/options")
    Observable<BaseResponse<EvaluateConfigResponse>> getEvaluateOptions(@Query("cid") String cid);

    /**
     * premiumId is sent as pid.
     */
    @GET("/payment/premium/buy")
    Observable<BaseResponse<NoneResponse>> buyPremium(@Query("pid") String premiumId);

    /**
     * spinType goes out as spin_type and is always present.
     */
    @GET("/multiple/wheel/options")
    Observable<BaseResponse<WheelConfigResponse>> getWheelOptions(@Query("spin_type") int spinType);

    @POST("/msg/custom/send")
    Observable<BaseResponse<SendMsgResponse>> sendCustomMessage(@Body SendTextBean info);

    @GET("/user/info/delete")
    Observable<BaseResponse<NoneResponse>> deleteAccount();

    @GET("/user/invite/history")
    Observable<BaseResponse<InviteHistoryResponse>> getInviteHistory(@Query("page") int page);

    @GET("/multiple/configs")
    Observable<BaseResponse<GlobalConfigResponse>> getConfig();

    @GET("/chat/popular/options")
    Observable<BaseResponse<UserListConfigResponse>> getPopularOptions();

    @GET("/payment/premium/products")
    Observable<BaseResponse<PremiumItemResponse>> getPremiumProducts();

    /**
     * queryMode is sent as query, after page.
     */
    @GET("/msg/conversations")
    Observable<BaseResponse<MessageResponse>> getConversations(@Query("page") int page, @Query("query") int queryMode);

    @GET("/video/status/latest")
    Observable<BaseResponse<TodayResponse>> getLatestVideoStatus();

    /**
     * vipLevel travels in the URL as vip_level, and the POST body is empty.
     */
    @POST("/user/new_vip/recharge_rewards")
    Observable<BaseResponse<RechargeRewardsResponse>> claimRechargeRewards(@Query("vip_level") int vipLevel);

    @GET("/msg/system/notification")
    Observable<BaseResponse<ListResponse<SystemNotificationData>>> getSystemNotifications(@Query("page") int page);

    /**
     * payDailyDollar and payDailyTask each take an int sent as type, and they differ only in path.
     */
    @GET("/user/dailyDollar/pay")
    Observable<BaseResponse<NoneResponse>> payDailyDollar(@Query("type") int type);

    /**
     * createPayssionPayment returns PayssionResponse. verifyPayssion posts a VerifyPayssion to the
     * detail path and returns VerifyResponse.
     */
    @POST("/payment/payssion/create")
    Observable<BaseResponse<PayssionResponse>> createPayssionPayment(@Body PayssionRequest info);

    /**
     * page is always sent. uid is added only when it is not null.
     */
    @GET("/user/status/list")
    Observable<BaseResponse<ListResponse<TodayResponse>>> getStatusList(@Query("page") int page, @Query("uid") String uid);

    @GET("/payment/customers")
    Observable<BaseResponse<ContactResponse>> getPaymentCustomers();

    @POST("/payment/mobikwik")
    Observable<BaseResponse<MobikwikResponse>> createMobikwikPayment(@Body MobikwikRequest info);

    /**
     * A null token drops push_token, so the request reaches the path without it.
     */
    @GET("/multiple/push-token/update")
    Observable<BaseResponse<NoneResponse>> updatePushToken(@Query("push_token") String token);

    @POST("/chat/score")
    Observable<BaseResponse<NoneResponse>> submitScore(@Body CommentsData commentsData);

    @GET("/user/income/dollar")
    Observable<BaseResponse<HostIncomeResponse>> getDollarIncome(@Query("day") String date);

    /**
     * model and pageIndex go out as model and page. Both are ints, so both are always present.
     */
    @GET("/chat/popular")
    Observable<BaseResponse<ListResponse<UserListResponse.SingleChatBean>>> getPopularUsers(@Query("model") int model, @Query("page") int pageIndex);

    @GET("/user/banner/profile")
    Observable<BaseResponse<PrivateBannerResponse>> getPrivateBanner(@Query("aid") String aid);

    @GET("/user/dailyDollar/get")
    Observable<BaseResponse<DailyRewardResponseWrap>> getDailyDollar();

    /**
     * This POST has no parameters at all, so Retrofit sends an empty body to the path.
     */
    @POST("/match/leave_match")
    Observable<BaseResponse<NoneResponse>> leaveMatch();

    @GET("/user/logout")
    Observable<BaseResponse<NoneResponse>> logout();

    @GET("/payment/history")
    Observable<BaseResponse<ListResponse<StatementResponse>>> getPaymentHistory(@Query("page") int page);

    @POST("/user/info/update")
    Observable<BaseResponse<NoneResponse>> updateInfo(@Body UploadInfo info);

    @GET("/multiple/tipoff")
    Observable<BaseResponse<NoneResponse>> reportTipoff(@Query("aid") String aid);

    /**
     * imgUrl is sent as the url query value. It is encoded as one value, so an & inside the
     * address does not split it into two parameters.
     */
    @GET("/video/upload")
    Observable<BaseResponse<NoneResponse>> uploadVideo(@Query("url") String imgUrl);

    @GET("/payment/goods")
    Observable<BaseResponse<DiamondGPStoreResponse>> getGoods();

    @GET("/user/android/receive_gold_status")
    Observable<BaseResponse<ReceiveGoldResponse>> getReceiveGoldStatus(@Query("uid") String uid);

    @GET("/multiple/check-version")
    Observable<BaseResponse<UpdateInfo>> checkVersion();

    @GET("/multiple/banners")
    Observable<BaseResponse<ListBannerResponse>> getBanners();

    /**
     * isTop is sent as type, after aid.
     */
    @GET("/msg/conversation/top")
    Observable<BaseResponse<NoneResponse>> setConversationTop(@Query("aid") String aid, @Query("type") int isTop);

    /**
     * This path has no leading slash, unlike the others here. Retrofit therefore resolves it
     * against the base URL's own path rather than the host root.
     */
    @GET("video/info")
    Observable<BaseResponse<VideoResponse>> getVideoInfo(@Query("vid") String id);

    /**
     * mid is sent as mid. A null value leaves the bare path.
     */
    @GET("/multiple/reward/get")
    Observable<BaseResponse<ReceivedRewardResponse>> getReward(@Query("mid") String mid);

    /**
     * LoginInfo becomes the request body, and the reply is parsed as LoginResponse.
     */
    @POST("/user/login")
    Observable<BaseResponse<LoginResponse>> login(@Body LoginInfo info);

    @POST("/payment/payssion/detail")
    Observable<BaseResponse<VerifyResponse>> verifyPayssion(@Body VerifyPayssion info);

    @GET("/multiple/spin/vip ")
    Observable<BaseResponse<VipLuckyWheelResponse>> getVipLuckyWheel();

    /**
     * isFollow is an int sent as action.
     */
    @GET("/user/follow/update")
    Observable<BaseResponse<NoneResponse>> updateFollow(@Query("aid") String aid, @Query("action") int isFollow);

    /**
     * The request body type is AutoReplyResponse, the same type that getAutoReply returns.
     */
    @POST("/user/auto-reply/update")
    Observable<BaseResponse<NoneResponse>> updateAutoReply(@Body AutoReplyResponse info);

    @GET("/msg/officials")
    Observable<BaseResponse<ListResponse<OfficialResponse>>> getOfficials(@Query("page") int page);

    /**
     * This call also uses an absolute URL on the separate host, bypassing the base URL. Like
     * finishVideoStream, it expects BaseResponse2 around SMResponse.
     */
    @POST("https://api-videostream-xjp.fengkongcloud.com/v3/saas/anti_fraud/videostream")
    Observable<BaseResponse2<SMResponse>> submitVideoStream(@Body VideoSMBean info);

    /**
     * code goes out as invite_code.
     */
    @GET("/user/bind/host")
    Observable<BaseResponse<NoneResponse>> bindHost(@Query("invite_code") String code);

    /**
     * type is sent as random_call and always appears, even when zero.
     */
    @GET("/multiple/settings/random-call")
    Observable<BaseResponse<NoneResponse>> setRandomCall(@Query("random_call") int type);

    /**
     * lastAid is sent as last_aid. Passing null omits it, so the request carries no query string.
     */
    @GET("/chat/recommend")
    Observable<BaseResponse<UserListResponse>> getRecommendations(@Query("last_aid") String lastAid);

    @GET("/user/dailyTask/pay")
    Observable<BaseResponse<NoneResponse>> payDailyTask(@Query("type") int type);
}
