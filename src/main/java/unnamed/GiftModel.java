/*
 * Wraps ApiRepository for the gift list and sending, and keeps gift animations on disk.
 * downloadGift answers at once for an already unpacked folder. Otherwise it streams the archive
 * from the url to a file, unzips it into the gift's folder, and turns the outcome into a
 * GiftDownloadResult.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.model.GiftSystemBean;
import com.vallavan.hktk.videochat.model.SendGiftRequest;
import com.vallavan.hktk.videochat.model.response.GiftSystemResponse;
import com.vallavan.hktk.videochat.model.response.SendGiftResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The server side of GiftPresenter: the gift list, sending, and the gift animations kept in
 * GiftFiles (giftDir/rid/, unpacked from rid.gift).
 */
public class GiftModel {
    public Observable<GiftSystemResponse> fetchGiftList() {
        return ApiRepository.INSTANCE.getGiftSystem();
    }

    public Observable<SendGiftResponse> sendGift(SendGiftRequest request) {
        return ApiRepository.INSTANCE.sendGift(request);
    }

    /**
     * Downloads and unpacks the gift's archive unless it is there already; the result says
     * finished (2) or failed (1). Runs on the io scheduler.
     */
    public Observable<GiftDownloadResult> downloadGift(GiftSystemBean bean) {
        // An IOException from the request or the file ends the stream with an error instead of a
        // result.
        return Observable.fromCallable(() -> {
            GiftDownloadResult result = new GiftDownloadResult();
            result.rid = bean.rid;
            result.position = bean.position;
            // Every early return below therefore reports failure.
            result.status = GiftDownloadResult.STATUS_FAILED;
            File dir = new File(GiftFiles.giftDir + bean.rid);
            // A folder with more than one entry counts as unpacked; a missing, empty or
            // single-entry folder is downloaded.
            if (ZipFileUtils.exists(dir.getAbsolutePath()) && dir.list() != null && dir.list().length > 1) {
                result.status = GiftDownloadResult.STATUS_FINISHED;
                return result;
            }
            if (TextUtils.isEmpty(bean.url)) {
                return result;
            }
            // This blocking call runs on the io scheduler thread.
            Response<ResponseBody> response = ApiRepository.INSTANCE.downloadGift(bean.url).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return result;
            }
            File archive = new File(GiftFiles.getGiftFilePath(bean.rid));
            // Copies in 8 KB chunks; both streams are closed even if a write fails.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(archive)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            // Only a successful unzip marks the gift finished; an archive that fails to unpack
            // still reports failed.
            if (ZipFileUtils.unzip(archive, dir.getAbsolutePath() + File.separator)) {
                result.status = GiftDownloadResult.STATUS_FINISHED;
            }
            return result;
        }).subscribeOn(Schedulers.io());
    }
}
