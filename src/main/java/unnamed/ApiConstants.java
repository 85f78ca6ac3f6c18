/*
 * Holds two fixed addresses and a set of static fields that the call and match screens read and
 * write in common.
 */
package unnamed;

/**
 * Addresses of the anti-fraud video-stream service, and the call and match state that the call
 * screens share.
 */
public final class ApiConstants {
    /**
     * Start and finish of the anti-fraud video-stream check. The service methods carry these
     * addresses in full, so the base URL only has to be a valid one on the same host.
     */
    public static final String SM_BASE_URL =
            "https://api-videostream-xjp.fengkongcloud.com/v3/saas/anti_fraud/videostream/";
    public static final String SM_CANCEL_BASE_URL =
            "https://api-videostream-xjp.fengkongcloud.com/v3/saas/anti_fraud/finish_videostream/";

    /**
     * These fields are process-wide and start at 0 or false. Each keeps the last value written
     * until something overwrites it.
     */
    public static int callRole;
    public static int callStatus;
    public static int state;
    public static int mode;
    public static int role;
    public static int agoraProxySwitch;
    public static boolean useBackupCdn;
    public static int premiumThreshold;
    public static int vipPrice;

    private ApiConstants() {
    }
}
