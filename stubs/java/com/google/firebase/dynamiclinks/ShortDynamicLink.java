// Stand-in for Firebase Dynamic Links (not served by the registry; link service): only the members this app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/** A shortened link. */
public interface ShortDynamicLink {

    Uri getShortLink();
}
