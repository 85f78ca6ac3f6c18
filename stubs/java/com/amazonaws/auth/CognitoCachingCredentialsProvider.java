// Stand-in for the AWS Android SDK core (not served by the registry): only the members this app calls.
package com.amazonaws.auth;

import android.content.Context;

import com.amazonaws.regions.Regions;

/** Credentials from an identity pool; here it only keeps its settings (uploads stay local). */
public class CognitoCachingCredentialsProvider {
    private final Context context;
    private final String identityPoolId;
    private final Regions region;

    public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
        this.context = context;
        this.identityPoolId = identityPoolId;
        this.region = region;
    }
}
