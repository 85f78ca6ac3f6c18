/*
 * Exposes four string resource ids from the app's R class as public constants under generic names.
 */
package unnamed;

import com.vallavan.hktk.videochat.R;

public final class ResourceIds2 {
    public static final int stringIdOne = R.string.https_www_facebook_com_app_scoped_user_id;
    public static final int stringIdTwo = R.string.AbsListView_android_listSelector;
    public static final int stringIdThree = R.string.AbsListView_android_fastScrollAlwaysVisible;
    public static final int stringIdFour = R.string.AbsListView_android_cacheColorHint;

}
