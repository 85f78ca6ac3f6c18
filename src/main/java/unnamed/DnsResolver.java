/*
 * Resolves the two fixed API hosts to an IPv4 address through Cloudflare's DNS-over-HTTPS JSON
 * endpoint and caches the address in the IPModel singleton. resolveHost only reads that cache.
 * When the cache is empty, expired or within 15 seconds of expiry, it calls
 * fetchDnsFromCloudflare. DnsResponseCallback later writes the reply to IPModel, so the call that
 * started the lookup never sees its result. IPModel's checking flag stops new requests while one
 * is pending.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.http.dns.IPModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DnsResolver {
    public static final DnsResolver INSTANCE = new DnsResolver();
    public static final Lazy client$delegate = LazyKt.lazy(DnsHttpClientFactory.INSTANCE);

    /**
     * Does nothing while a lookup is pending. Otherwise it enqueues the request on an OkHttp
     * thread and returns at once, leaving the reply to DnsResponseCallback.
     */
    public final void fetchDnsFromCloudflare(String host) {
        IPModel model = IPModel.INSTANCE;
        if (model.isChecking()) {
            return;
        } else {
            model.setChecking(true);
            // Boxed so the callback can match answer names against the queried host.
            ValueHolder<String> host1 = new ValueHolder<>();
            host1.value = this.extractHost(host);

            Request request = (new Request.Builder()).url("https://cloudflare-dns.com/dns-query?name=" + host1.value + "&type=A").addHeader("accept", "application/dns-json").get().build();
            this.getClient().newCall(request).enqueue(new DnsResponseCallback(host1));
        }

    }

    public final String extractHost(String url) {
        if (url == null) {
            return "";
        }
        int startIndex = 0;
        int endIndex = url.length() - 1;
        boolean startFound = false;

        // Trim leading and trailing characters up to and including the space
        while (startIndex <= endIndex) {
            boolean it;
            if (Intrinsics.compare(url.charAt(!startFound ? startIndex : endIndex), 32) <= 0) {
                it = true;
            } else {
                it = false;
            }

            // Until a visible character is found, only startIndex moves; after that, only endIndex
            // moves. An all-blank string leaves startIndex past endIndex and yields an empty host.
            if (!startFound) {
                if (!it) {
                    startFound = true;
                    continue;
                }

                ++startIndex;
                continue;
            }

            if (!it) {
                break;
            }

            --endIndex;
        }

        String host = url.subSequence(startIndex, endIndex + 1).toString();
        String lower = host.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lower, "this as java.lang.String).toLowerCase()");
        // The scheme test uses the lowercased copy, but substrings come from the original, so the
        // host keeps its case.
        if (lower.startsWith("http://")) {
            endIndex = host.indexOf("/", 8);
            if (endIndex > 7) {
                host = host.substring(7, endIndex);
                Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            } else {
                host = host.substring(7);
                Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String).substring(startIndex)");
            }
        } else if (lower.startsWith("https://")) {
            endIndex = host.indexOf("/", 9);
            if (endIndex > 8) {
                host = host.substring(8, endIndex);
                Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            } else {
                host = host.substring(8);
                Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String).substring(startIndex)");
            }
        } else if (host.indexOf("/", 1) > 1) {
            int slashIndex = host.indexOf("/", 1);
            host = host.substring(0, slashIndex);
            Intrinsics.checkNotNullExpressionValue(host, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }

        return host;
    }

    public final String resolveHost(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Any other url returns an empty string without starting a lookup.
        boolean isOtherHost = !Intrinsics.areEqual(url, "api.service.example") && !Intrinsics.areEqual(url, "api-test.service.example");
        if (isOtherHost) {
            return "";
        } else {
            String host = this.extractHost(url);
            IPModel model = IPModel.INSTANCE;
            if (!TextUtils.isEmpty(model.getIp())) {
                // Seconds as an int, matching the callback's timestamp. Example: stored at 1000
                // with ttl 60, a call at 1040 returns the IP, at 1050 returns it and refreshes,
                // and at 1060 returns empty and refetches.
                int currentStamp = (int)(System.currentTimeMillis() / (long)1000);
                if (currentStamp >= model.getTimestamp() + model.getTtl()) {
                    // Cached address has expired
                    this.fetchDnsFromCloudflare(host);
                    return "";
                } else if (currentStamp >= model.getTimestamp() + model.getTtl() - 15) {
                    // Refresh shortly before expiry while still using the cached address
                    this.fetchDnsFromCloudflare(host);
                    return model.getIp();
                } else {
                    return model.getIp();
                }
            } else {
                this.fetchDnsFromCloudflare(host);
                return "";
            }
        }
    }

    public final void prefetch(String host) {
        Intrinsics.checkNotNullParameter(host, "host");
        this.fetchDnsFromCloudflare(host);
    }

    public final OkHttpClient getClient() {
        return (OkHttpClient)client$delegate.getValue();
    }
}
