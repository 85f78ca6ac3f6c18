/*
 * Uploads local files to an S3 bucket with the AWS TransferUtility. Each uploadX method builds a
 * key from the user's uid, a formatted date, a category folder and the current milliseconds plus
 * the file extension, then calls upload. The client, Cognito credentials provider and transfer
 * utility are static fields built lazily, in the chain getTransferUtility to getS3Client to
 * getCredentialsProvider, using App.getInstance() as context.
 */
package unnamed;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.vallavan.hktk.videochat.core.App;
import com.vallavan.hktk.videochat.core.UserInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class S3Uploader {
    public static AmazonS3Client s3Client;
    public static CognitoCachingCredentialsProvider credentialsProvider;
    public static TransferUtility transferUtility;

    /**
     * Unlike the other key builders, it adds no category folder and no slash after the date, so
     * date and milliseconds run together. The date and the millisecond value come from two
     * separate clock reads.
     */
    public static String buildFileObjectKey(File file) {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.ENGLISH);
        String dateString = format.format(new Date(System.currentTimeMillis()));
        return UserInfo.INSTANCE.getUid() + "/" + dateString + "" + System.currentTimeMillis() + FileNameUtils.getExtension(file.getAbsolutePath());
    }

    /**
     * Key layout: uid, slash, date, /voice/, milliseconds, extension; the video, status and banner
     * builders differ only in that folder name.
     */
    public static String buildVoiceObjectKey(File file) {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.ENGLISH);
        String dateString = format.format(new Date(System.currentTimeMillis()));
        return UserInfo.INSTANCE
            .getUid() + "/" + dateString + "/voice/" + System.currentTimeMillis() + FileNameUtils.getExtension(file.getAbsolutePath());
    }

    public static String buildVideoObjectKey(File file) {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.ENGLISH);
        String dateString = format.format(new Date(System.currentTimeMillis()));
        return UserInfo.INSTANCE
            .getUid() + "/" + dateString + "/video/" + System.currentTimeMillis() + FileNameUtils.getExtension(file.getAbsolutePath());
    }

    public static String buildStatusObjectKey(File file) {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.ENGLISH);
        String dateString = format.format(new Date(System.currentTimeMillis()));
        return UserInfo.INSTANCE
            .getUid() + "/" + dateString + "/status/" + System.currentTimeMillis() + FileNameUtils.getExtension(file.getAbsolutePath());
    }

    public static String buildBannerObjectKey(File file) {
        SimpleDateFormat format = new SimpleDateFormat("", Locale.ENGLISH);
        String dateString = format.format(new Date(System.currentTimeMillis()));
        return UserInfo.INSTANCE
            .getUid() + "/" + dateString + "/banner/" + System.currentTimeMillis() + FileNameUtils.getExtension(file.getAbsolutePath());
    }



    /**
     * Built once and cached: 30-second connect and socket timeouts, up to three retries, gzip,
     * curl logging and HTTPS, in region AP_SOUTH_1 with the Cognito provider as credentials.
     */
    public static AmazonS3Client getS3Client() {
        if (s3Client == null) {
            ClientConfiguration configuration = new ClientConfiguration();
            configuration.setConnectionTimeout(30000);
            configuration.setSocketTimeout(30000);
            configuration.setMaxErrorRetry(3);
            configuration.setEnableGzip(true);
            configuration.setCurlLogging(true);
            configuration.setProtocol(Protocol.HTTPS);
            s3Client = new AmazonS3Client(getCredentialsProvider(), Region.getRegion(Regions.AP_SOUTH_1), configuration);
        }
        return s3Client;
    }

    /**
     * Created on the first call with the application context and cached for later calls.
     */
    public static CognitoCachingCredentialsProvider getCredentialsProvider() {
        if (credentialsProvider == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(App.getInstance(), "", Regions.AP_SOUTH_1);
        }
        return credentialsProvider;
    }

    /**
     * The first call also builds the S3 client through getS3Client; the default bucket set here is
     * the same name upload passes explicitly.
     */
    public static TransferUtility getTransferUtility() {
        if (transferUtility == null) {
            transferUtility = TransferUtility.builder().context(App.getInstance()).s3Client(getS3Client()).defaultBucket("uploads.example").build();
        }
        return transferUtility;
    }

    /**
     * The upload methods differ only in which key builder they call; each returns upload's
     * observer, or null when upload fails.
     */
    public static TransferObserver uploadFile(File file) {
        String uploadKey = buildFileObjectKey(file);
        return upload(uploadKey, file);
    }

    public static TransferObserver uploadVideo(File file) {
        String uploadKey = buildVideoObjectKey(file);
        return upload(uploadKey, file);
    }

    public static TransferObserver uploadStatus(File file) {
        String uploadKey = buildStatusObjectKey(file);
        return upload(uploadKey, file);
    }

    public static TransferObserver uploadBanner(File file) {
        String uploadKey = buildBannerObjectKey(file);
        return upload(uploadKey, file);
    }

    public static TransferObserver uploadVoice(File file) {
        String uploadKey = buildVoiceObjectKey(file);
        return upload(uploadKey, file);
    }

    /**
     * Each object is sent with a cache-control header and public-read access. Any exception, from
     * building the client chain or starting the transfer, is caught and turned into a null result,
     * so callers have to check for null before using the observer.
     */
    public static TransferObserver upload(String uploadKey, File file) {
        AppLogger.info("upload ==>" + uploadKey);
        try {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setCacheControl("max-age=31104000");
            return getTransferUtility().upload("uploads.example", uploadKey, file, metadata,
                    CannedAccessControlList.PublicRead);
        } catch (Exception ignore) {
        }
        return null;
    }


    /**
     * Removes a stored transfer record by id and returns the utility's boolean result; a first
     * call builds the whole client chain.
     */
    public static boolean deleteTransfer(int id) {
        return getTransferUtility().deleteTransferRecord(id);
    }
}
