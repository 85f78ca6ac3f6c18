/*
 * Exposes the chat screen's server work as one LiveData per operation, each receiving loading,
 * data or failure states. Most methods subscribe to an ApiRepository stream, post loading on
 * subscribe, post the result on success and hand errors to an ErrorConsumer bound to the same
 * LiveData, registering each subscription through addDisposable. Gift downloads run as coroutines
 * on the IO dispatcher and call the blocking saveGift, which fetches, checks and unpacks the
 * archive. Image, voice and video uploads start S3 transfers whose observers are kept in
 * transferObservers and given listener objects that receive this view model; onCleared deletes
 * those transfers and clears their listeners.
 */
package com.vallavan.hktk.videochat.mvvm.msg.chat

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.vallavan.hktk.videochat.http.exception.ResponseThrowable
import com.vallavan.hktk.videochat.http.model.NoneResponse
import com.vallavan.hktk.videochat.imlib.msg.MessageType
import com.vallavan.hktk.videochat.model.BlockResultResponse
import com.vallavan.hktk.videochat.model.GiftSystemBean
import com.vallavan.hktk.videochat.model.QuickReplyResponse
import com.vallavan.hktk.videochat.model.ReceiveGiftPushModel
import com.vallavan.hktk.videochat.model.ReceivedRewardResponse
import com.vallavan.hktk.videochat.model.RequestFactory
import com.vallavan.hktk.videochat.model.SendTextBean
import com.vallavan.hktk.videochat.model.UploadVideoResponse
import com.vallavan.hktk.videochat.model.response.ChatHistoryResponse
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse
import com.vallavan.hktk.videochat.model.response.TranslateAudioBean
import com.vallavan.hktk.videochat.model.response.TranslateTextBean
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse
import com.vallavan.hktk.videochat.model.response.UserInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import unnamed.Analytics
import unnamed.ApiRepository.INSTANCE as ApiRepository
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ErrorConsumer
import unnamed.FileNameUtils
import unnamed.GiftDownloadResult
import unnamed.GiftFiles
import unnamed.JsonUtils
import unnamed.ListResponse
import unnamed.LoginRequired
import unnamed.Md5Utils
import unnamed.Resource2 as Result
import unnamed.S3Uploader
import unnamed.Transformers
import unnamed.ZipFileUtils
import unnamed.createApiException
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Callers invoke a method and observe its matching LiveData; several methods copy identifying
 * fields onto the posted value, such as rid and position for gifts or mid for messages and
 * rewards, so the observer can tell which item a result belongs to.
 */
class ChatViewModel : BaseViewModel() {
    @JvmField
    val transferObservers: MutableList<TransferObserver> = ArrayList()

    /**
     * Each LiveData is built lazily on first access, so one that no screen observes and no method
     * touches is never created.
     */
    val chatHistoryLiveData: MutableLiveData<Result<ChatHistoryResponse>> by lazy {
        MutableLiveData()
    }

    val userInfoLiveData: MutableLiveData<Result<UserInfoResponse>> by lazy {
        MutableLiveData()
    }

    val deleteMsgLiveData: MutableLiveData<Result<NoneResponse>> by lazy {
        MutableLiveData()
    }

    val sendTextLiveData: MutableLiveData<Result<SendTextBean>> by lazy {
        MutableLiveData()
    }

    val uploadVideoLiveData: MutableLiveData<Result<UploadVideoResponse>> by lazy {
        MutableLiveData()
    }

    val translateTextLiveData: MutableLiveData<Result<TranslateTextResponse>> by lazy {
        MutableLiveData()
    }

    val translateAudioLiveData: MutableLiveData<Result<TranslateTextResponse>> by lazy {
        MutableLiveData()
    }

    val receivedRewardLiveData: MutableLiveData<Result<ReceivedRewardResponse>> by lazy {
        MutableLiveData()
    }

    val giftListLiveData: MutableLiveData<Result<GiftSystemResponse>> by lazy {
        MutableLiveData()
    }

    val sendGiftLiveData: MutableLiveData<Result<ReceiveGiftPushModel>> by lazy {
        MutableLiveData()
    }

    val downloadGiftLiveData: MutableLiveData<Result<GiftDownloadResult>> by lazy {
        MutableLiveData()
    }

    val quickReplyLiveData: MutableLiveData<Result<ListResponse<QuickReplyResponse>>> by lazy {
        MutableLiveData()
    }

    val blockLiveData: MutableLiveData<Result<BlockResultResponse>> by lazy {
        MutableLiveData()
    }

    val reportLiveData: MutableLiveData<Result<NoneResponse>> by lazy {
        MutableLiveData()
    }

    /** The LiveData above under the names the upload and gift helpers use. */
    val chatHistoryData get() = chatHistoryLiveData
    val userInfoData get() = userInfoLiveData
    val uploadVideoData get() = uploadVideoLiveData
    val downloadGiftData get() = downloadGiftLiveData

    /** The post helpers of BaseViewModel under the names the upload and gift helpers use. */
    fun <V> postLiveData(liveData: MutableLiveData<Result<V>>) = postLoading(liveData)
    fun <V> postLiveDataValue(liveData: MutableLiveData<Result<V>>, data: V) = postLiveData(liveData, data)
    /**
     * This and postUploadValueAndError both forward to postFailure, so a failure still carries
     * data such as a GiftDownloadResult with its rid and position.
     */
    fun <V> postLiveDataError(liveData: MutableLiveData<Result<V>>, data: V, error: ResponseThrowable) = postFailure(liveData, data, error)
    fun <V> postUploadValueAndError(liveData: MutableLiveData<Result<V>>, data: V, error: ResponseThrowable) = postFailure(liveData, data, error)
    fun <V> postErrorLiveData(liveData: MutableLiveData<Result<V>>, error: ResponseThrowable) = postError(liveData, error)

    /** sendTextMsg, sendVideoMsg and saveGift under the names the upload and gift helpers use. */
    fun sendTextMessage(data: SendTextBean, isCustomerCare: Boolean) = sendTextMsg(data, isCustomerCare)
    /**
     * Despite its name, this forwards to sendVideoMsg, so the body is sent with the VIDEO message
     * type.
     */
    fun sendTextStatic(msgBody: String?, timestamp: Long, aid: String?, isCustomerCare: Boolean) = sendVideoMsg(msgBody, timestamp, aid, isCustomerCare)
    fun downloadGiftStatic(bean: GiftSystemBean) = saveGift(bean)

    @LoginRequired
    fun getChatHistoryList(
        page: Int,
        aid: String,
        isRefresh: Boolean,
        isCustomerCare: Boolean
    ) {
        // Passes type 12 for customer-care chats and 1 otherwise; loading is posted when the
        // stream is subscribed, before the request runs.
        addDisposable(
            ApiRepository.getChatHistory(page, aid, if (isCustomerCare) 12 else 1)
                .doOnSubscribe { postLoading(chatHistoryLiveData) }
                .compose(Transformers.refresh(isRefresh))
                .subscribe(
                    { postLiveData(chatHistoryLiveData, it) },
                    ErrorConsumer(chatHistoryLiveData)
                )
        )
    }

    @LoginRequired
    fun fetchUserInfo(aid: String) {
        addDisposable(
            ApiRepository.getUserInfo(aid)
                .doOnSubscribe { postLoading(userInfoLiveData) }
                .subscribe(
                    { postLiveData(userInfoLiveData, it) },
                    ErrorConsumer(userInfoLiveData)
                )
        )
    }

    @LoginRequired(userDefine = 1)
    fun report(aid: String) {
        // Unlike the other calls, this posts no loading state, so the observer sees only the
        // result or the error.
        addDisposable(
            ApiRepository.report(aid)
                .subscribe(
                    { postLiveData(reportLiveData, it) },
                    ErrorConsumer(reportLiveData)
                )
        )
    }

    fun fetchQuickInput() {
        addDisposable(
            ApiRepository.getQuickReplies()
                .doOnSubscribe { postLoading(quickReplyLiveData) }
                .subscribe(
                    { postLiveData(quickReplyLiveData, it) },
                    ErrorConsumer(quickReplyLiveData)
                )
        )
    }

    fun fetchGiftList() {
        addDisposable(
            ApiRepository.getGiftSystem()
                .doOnSubscribe { postLoading(giftListLiveData) }
                .subscribe(
                    { postLiveData(giftListLiveData, it) },
                    ErrorConsumer(giftListLiveData)
                )
        )
    }

    fun downloadGift(bean: GiftSystemBean) {
        // A missing url fails at once with code 1214, logs an analytics event, and starts no
        // coroutine.
        if (TextUtils.isEmpty(bean.url)) {
            Analytics.getInstance().logEvent("room_gift_zip_null_")
            // gift url empty
            postError(downloadGiftLiveData, createApiException(1214))
            return
        }
        // giftDir is joined to rid by plain concatenation, matching the paths saveGift builds, so
        // both methods look at the same folder.
        val giftDir = GiftFiles.giftDir + bean.rid
        val giftPath = GiftFiles.getImagePath(bean.rid)
        // If the unpacked folder exists and its image is present, the cached result is posted with
        // no network call; if the folder exists but the image is missing, or the folder is absent,
        // saveGift downloads the archive again.
        if (ZipFileUtils.exists(giftDir)) {
            viewModelScope.launch {
                val result = GiftDownloadResult()
                result.rid = bean.rid
                result.position = bean.position
                if (File(giftPath).exists()) {
                    postLiveData(downloadGiftLiveData, result)
                } else {
                    // saveGift blocks on the network and disk, so it runs on the IO dispatcher;
                    // its exceptions are routed to downloadGiftLiveData instead of escaping the
                    // coroutine.
                    withContext(Dispatchers.IO) {
                        try {
                            saveGift(bean)
                        } catch (e: Exception) {
                            ErrorConsumer(downloadGiftLiveData).accept(e)
                        }
                    }
                }
            }
        } else {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        saveGift(bean)
                    } catch (e: Exception) {
                        ErrorConsumer(downloadGiftLiveData).accept(e)
                    }
                }
            }
        }
    }

    // Blocking: downloads the gift archive, checks its md5 and unpacks it.
    fun saveGift(bean: GiftSystemBean) {
        // saveGift blocks the calling thread, so callers must keep it off the main thread, as
        // downloadGift does.
        val root = GiftFiles.giftDir
        // Clears any earlier copy of this gift first, so a partial or stale download never mixes
        // with the new files. Like the dir path below, this relies on giftDir ending with a
        // separator.
        FileNameUtils.deleteFile(File("$root${bean.rid}"))
        // execute runs the request synchronously on the calling thread rather than through a
        // stream.
        val response = ApiRepository.downloadGift(bean.url).execute()
        val dirPath = "$root${bean.rid}${File.separator}"
        val fileName = "${bean.rid}.gift"
        val dir = File(dirPath)
        FileNameUtils.createDir(dir)
        val giftFile = File(dir, fileName)
        FileNameUtils.createFile(giftFile)
        // A null body leaves source null: the file stays empty, writeAll is skipped, and the md5
        // check below decides the outcome.
        val source = response.body()?.byteStream()?.source()?.buffer()
        // Gives reads from the download stream a 10 second timeout.
        source?.timeout()?.timeout(10L, TimeUnit.SECONDS)
        val sink = giftFile.sink().buffer()
        // use closes the sink first and then the source, even when writeAll throws, so the
        // buffered bytes are flushed to disk before the file's md5 is computed.
        source.use {
            sink.use {
                if (source != null) {
                    sink.writeAll(source)
                }
            }
        }
        // rid and position travel with both success and failure, so the observer can find the gift
        // row the result is for.
        val result = GiftDownloadResult()
        result.rid = bean.rid
        result.position = bean.position
        // The archive is unpacked only when its md5 equals bean.md5; in every case the downloaded
        // .gift file stays in the folder.
        if (TextUtils.equals(Md5Utils.getFileMd5(giftFile.absolutePath), bean.md5)) {
            if (ZipFileUtils.unzip(giftFile, dirPath)) {
                postLiveData(downloadGiftLiveData, result)
            } else {
                // gift unzip failed
                postFailure(downloadGiftLiveData, result, createApiException(1211))
            }
        } else {
            // gift md5 mismatch
            postFailure(downloadGiftLiveData, result, createApiException(1212))
        }
    }

    /**
     * Builds a VIDEO-type bean and reuses sendTextMsg, so video messages share sendTextLiveData
     * and its choice of endpoint.
     */
    fun sendVideoMsg(msgBody: String?, timestamp: Long, aid: String?, isCustomerCare: Boolean) {
        val bean = SendTextBean()
        bean.msgBody = msgBody
        bean.msgType = MessageType.MessageContentType.VIDEO.msgContentType
        bean.aid = aid
        bean.timestamp = timestamp
        sendTextMsg(bean, isCustomerCare)
    }

    fun sendGift(bean: GiftSystemBean, number: Int, aid: String?, fromType: Int) {
        val params = HashMap<String, String>()
        params["num"] = "$number"
        // The event name carries the gift name, with the count as the num parameter.
        Analytics.getInstance().logEventWithParams("gift_send_" + bean.name, params)
        val request = RequestFactory.createSendGiftRequest(bean, number, aid, fromType)
        addDisposable(
            ApiRepository.sendGift(request)
                .doOnSubscribe { postLoading(sendGiftLiveData) }
                .subscribe(
                    { result ->
                        val model = ReceiveGiftPushModel()
                        // The success model is built locally from the gift bean; only timestamp
                        // comes from the server response.
                        model.giftid = bean.rid
                        // The spend is posted as a negative number: a gift priced 10 sent 3 times
                        // gives beans of -30.
                        model.beans = -(bean.price * number)
                        model.gname = bean.name
                        model.giftShowName = bean.name
                        model.number = number
                        model.gicon = bean.gicon
                        model.timestamp = result.timestamp
                        postLiveData(sendGiftLiveData, model)
                    },
                    ErrorConsumer(sendGiftLiveData)
                )
        )
    }

    fun receivedRankReward(mid: String) {
        addDisposable(
            ApiRepository.getReceivedReward(mid)
                .doOnSubscribe { postLoading(receivedRewardLiveData) }
                .subscribe(
                    {
                        // Stamps the requested mid onto the response so the observer knows which
                        // message the reward belongs to.
                        it.mid = mid
                        postLiveData(receivedRewardLiveData, it)
                    },
                    ErrorConsumer(receivedRewardLiveData)
                )
        )
    }

    fun uploadVoice(path: String, timestamp: Long, voiceTime: String, aid: String) {
        // A null observer from S3Uploader ends the call silently, with nothing posted to any
        // LiveData.
        val observer = S3Uploader.uploadVoice(File(path)) ?: return
        // empty values are not tracked
        val value: Any = observer
        when (value) {
            is String -> if (value.isEmpty()) return
            is Collection<*> -> if (value.isEmpty()) return
            is Map<*, *> -> if (value.isEmpty()) return
        }
        // The observer is tracked before its listener is set, so onCleared can delete this
        // transfer whatever state it has reached.
        transferObservers.add(observer)
        // The listener receives the observer, this view model, and the timestamp, aid and
        // voiceTime this method was called with.
        observer.setTransferListener(
            UploadVideoTransferListener(observer, observer, this, timestamp, aid, voiceTime)
        )
    }

    fun translateAudio(translateAudioBean: TranslateAudioBean) {
        // On failure the ErrorConsumer gets a TranslateTextResponse holding msgId, so the error
        // can be matched to the message whose audio was being translated.
        addDisposable(
            ApiRepository.translateAudio(translateAudioBean)
                .doOnSubscribe { postLoading(translateAudioLiveData) }
                .subscribe(
                    { postLiveData(translateAudioLiveData, it) },
                    ErrorConsumer(
                        translateAudioLiveData,
                        TranslateTextResponse(translateAudioBean.msgId)
                    )
                )
        )
    }

    fun sendTextMsg(data: SendTextBean, isCustomerCare: Boolean) {
        // Logs the full request as JSON before choosing an endpoint.
        AppLogger.d("SendMsg-POST", JsonUtils.toJson(data))
        // Customer-care chats go to sendCustomerMessage and others to sendTextMessage; both paths
        // post to sendTextLiveData in the same way.
        if (isCustomerCare) {
            addDisposable(
                ApiRepository.sendCustomerMessage(data)
                    .doOnSubscribe { postLoading(sendTextLiveData) }
                    .subscribe(
                        {
                            // The server's mid is copied onto the caller's own bean, which is then
                            // posted; the same bean is the data handed to the failure path.
                            data.mid = it.mid
                            postLiveData(sendTextLiveData, data)
                        },
                        ErrorConsumer(sendTextLiveData, data)
                    )
            )
        } else {
            addDisposable(
                ApiRepository.sendTextMessage(data)
                    .doOnSubscribe { postLoading(sendTextLiveData) }
                    .subscribe(
                        {
                            data.mid = it.mid
                            postLiveData(sendTextLiveData, data)
                        },
                        ErrorConsumer(sendTextLiveData, data)
                    )
            )
        }
    }

    fun block(aid: String, action: Int) {
        // Success posts a BlockResultResponse built from action rather than the server reply, so
        // the observer learns which action was applied.
        addDisposable(
            ApiRepository.block(aid, action)
                .doOnSubscribe { postLoading(blockLiveData) }
                .subscribe(
                    { postLiveData(blockLiveData, BlockResultResponse(action)) },
                    ErrorConsumer(blockLiveData)
                )
        )
    }

    fun deleteMsg(mid: String) {
        // Posts loading on subscribe and the server's empty response on success; the mid is not
        // copied onto the result.
        addDisposable(
            ApiRepository.deleteMsg(mid)
                .doOnSubscribe { postLoading(deleteMsgLiveData) }
                .subscribe(
                    { postLiveData(deleteMsgLiveData, it) },
                    ErrorConsumer(deleteMsgLiveData)
                )
        )
    }

    fun uploadImage(mTempFile: File, timestamp: Long, mOtherUid: String, isCustomerCare: Boolean) {
        // Follows the same flow as uploadVoice, except that the listener is an
        // ImageUploadTransferListener given mOtherUid and isCustomerCare instead of voiceTime.
        val observer = S3Uploader.uploadFile(mTempFile) ?: return
        // empty values are not tracked
        val value: Any = observer
        when (value) {
            is String -> if (value.isEmpty()) return
            is Collection<*> -> if (value.isEmpty()) return
            is Map<*, *> -> if (value.isEmpty()) return
        }
        transferObservers.add(observer)
        observer.setTransferListener(
            ImageUploadTransferListener(observer, observer, this, timestamp, mOtherUid, isCustomerCare)
        )
    }

    fun translateText(translateTextBean: TranslateTextBean) {
        // As in translateAudio, a failure carries a TranslateTextResponse built from msgId so the
        // observer can match it to its message.
        addDisposable(
            ApiRepository.translateText(translateTextBean)
                .doOnSubscribe { postLoading(translateTextLiveData) }
                .subscribe(
                    { postLiveData(translateTextLiveData, it) },
                    ErrorConsumer(
                        translateTextLiveData,
                        TranslateTextResponse(translateTextBean.msgId)
                    )
                )
        )
    }

    fun uploadVideo(file: String, timestamp: Long, aid: String, isCustomerCare: Boolean) {
        // Same tracking as uploadImage, starting the transfer with S3Uploader.uploadVideo and
        // passing aid and isCustomerCare to the listener.
        val observer = S3Uploader.uploadVideo(File(file)) ?: return
        // empty values are not tracked
        val value: Any = observer
        when (value) {
            is String -> if (value.isEmpty()) return
            is Collection<*> -> if (value.isEmpty()) return
            is Map<*, *> -> if (value.isEmpty()) return
        }
        transferObservers.add(observer)
        observer.setTransferListener(
            VideoUploadTransferListener(observer, observer, this, timestamp, aid, isCustomerCare)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Each tracked transfer is deleted by its id and its listener is cleared, so no upload
        // callback reaches this view model once it is cleared; the list itself is not emptied.
        for (observer in transferObservers) {
            S3Uploader.deleteTransfer(observer.getId())
            observer.cleanTransferListener()
        }
    }
}
