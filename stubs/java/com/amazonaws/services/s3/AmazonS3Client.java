// Stand-in for the AWS Android SDK S3 module (not served by the registry): only the members this app calls.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

/** S3 client; TransferUtility does the (local) uploads, so it only keeps its settings. */
public class AmazonS3Client {
    private final CognitoCachingCredentialsProvider credentialsProvider;
    private final Region region;
    private final ClientConfiguration configuration;

    /**
     * This only stores its arguments, while the SDK's client also makes S3 requests.
     */
    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, Region region,
                          ClientConfiguration configuration) {
        this.credentialsProvider = credentialsProvider;
        this.region = region;
        this.configuration = configuration;
    }
}
