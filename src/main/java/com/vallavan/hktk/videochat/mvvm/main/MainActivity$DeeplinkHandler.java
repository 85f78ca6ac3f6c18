/*
 * Handles a Firebase Dynamic Links result for MainActivity. The campaign source nested in the
 * link's extensions is logged at each step and saved to UserInfo as the user's source. The link
 * URI is then turned into an Intent, which the owning MainActivity starts. A null link data, a
 * missing extensions bundle or missing nested bundles each skip only their own part.
 */
package com.vallavan.hktk.videochat.mvvm.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.vallavan.hktk.videochat.core.UserInfo;

import unnamed.AppLogger;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import kotlin.jvm.functions.Function1;
import unnamed.IntentUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MainActivity$DeeplinkHandler extends Lambda implements Function1 {
    /**
     * Context used to build the Intent from the link.
     */
    public final Activity $activity;
    /**
     * Activity that starts the Intent.
     */
    public final MainActivity this$0;

    public MainActivity$DeeplinkHandler(Activity activity, MainActivity mainActivity) {
        super(1);
        this.$activity = activity;
        this.this$0 = mainActivity;
    }

    public final void handleDeeplink(PendingDynamicLinkData deeplinkData) {
        if (deeplinkData != null) {
            Uri toUri = deeplinkData.getLink();
            // Source saving needs extensions.scionData._cmp.source. If any level is missing,
            // saving is skipped, but the link is still opened below.
            if (deeplinkData.getExtensions() != null) {
                Bundle bundle = deeplinkData.getExtensions();
                AppLogger.log("Deeplink", "keySet " + bundle.keySet().isEmpty());
                AppLogger.log("Deeplink", "ext:" + bundle);
                Bundle bundle2 = bundle.getBundle("scionData");
                AppLogger.log("Deeplink", "scionData:" + bundle2);
                if (bundle2 != null) {
                    Bundle bundle3 = bundle2.getBundle("_cmp");
                    AppLogger.log("Deeplink", "cmp:" + bundle3);
                    if (bundle3 != null) {
                        String string = bundle3.getString("source");
                        // The campaign source has no invite id; take it from the link's "aid" parameter
                        if (string != null ? string.equals("invite=(null)") : false) {
                            if (toUri != null) {
                                // For example, a link carrying ?aid=42 gives "invite=42". A link
                                // without aid gives "invite=null".
                                string = "invite=" + Uri.parse(toUri.toString()).getQueryParameter("aid");
                            }
                        }
                        AppLogger.log("Deeplink", "source:" + string);
                        UserInfo userInfo = UserInfo.INSTANCE;
                        // A bundle with no source key clears the stored source to an empty string
                        // instead of leaving it as it was.
                        if (string == null) {
                            string = "";
                        }
                        userInfo.setSource(string);
                    }
                }
            }
            // Even when the campaign data is missing, a link is still opened as long as the URI is
            // present.
            if (toUri != null) {
                AppLogger.log("Deeplink", toUri.toString());
                // The intent IntentUtils builds for the link is started from the owning
                // MainActivity, not from $activity.
                Intent intent = IntentUtils.parseIntent(this.$activity, toUri.toString());
                this.this$0.startActivity(intent);
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument is passed through and ignored by handleDeeplink, but an argument of the
        // wrong type throws on the cast.
        handleDeeplink((PendingDynamicLinkData) obj);
        return Unit.INSTANCE;
    }
}
