// Stand-in for Firebase Dynamic Links (not served by the registry; link service): only the members this app calls.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/** Link parameters and the link builder. */
public final class DynamicLink {
    private DynamicLink() {
    }

    /**
     * Builds a link locally: the long link is the prefix with query parameters link, apn, ibi, isi
     * and sd; the short link is the prefix plus a code derived from the long link.
     */
    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            this.iosParameters = parameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            this.socialMetaTagParameters = parameters;
            return this;
        }

        /** A completed task: the short link, or an IllegalArgumentException without link or prefix. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (this.link == null || this.domainUriPrefix == null || this.domainUriPrefix.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("link and domain URI prefix are required"));
            }
            Uri.Builder longLink = Uri.parse(this.domainUriPrefix).buildUpon()
                    .appendQueryParameter("link", this.link.toString());
            if (this.androidParameters != null) {
                longLink.appendQueryParameter("apn", this.androidParameters.packageName);
            }
            if (this.iosParameters != null) {
                longLink.appendQueryParameter("ibi", this.iosParameters.bundleId);
                if (this.iosParameters.appStoreId != null) {
                    longLink.appendQueryParameter("isi", this.iosParameters.appStoreId);
                }
            }
            if (this.socialMetaTagParameters != null && this.socialMetaTagParameters.description != null) {
                longLink.appendQueryParameter("sd", this.socialMetaTagParameters.description);
            }
            // The SDK asks the link service for the short link, and that task completes later.
            // Here the path is the base-36 CRC32 of the long link, at most seven characters, since
            // 2^32 is below 36^7, so equal options always give the same short link.
            CRC32 crc = new CRC32();
            crc.update(longLink.build().toString().getBytes(StandardCharsets.UTF_8));
            final Uri shortLink = Uri.parse(this.domainUriPrefix).buildUpon()
                    .appendPath(Long.toString(crc.getValue(), 36)).build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }
    }

    /** The Android app that opens the link. */
    public static final class AndroidParameters {
        final String packageName;

        AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        /** Builds AndroidParameters. */
        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(this.packageName);
            }
        }
    }

    /** The iOS app that opens the link. */
    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;

        IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        /** Builds IosParameters. */
        public static final class Builder {
            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(this.bundleId, this.appStoreId);
            }
        }
    }

    /** Preview text for social posts. */
    public static final class SocialMetaTagParameters {
        final String description;

        SocialMetaTagParameters(String description) {
            this.description = description;
        }

        /** Builds SocialMetaTagParameters. */
        public static final class Builder {
            private String description;

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(this.description);
            }
        }
    }
}
