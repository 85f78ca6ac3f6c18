/*
 * Builds the OkHttpClient used for DNS-over-HTTPS lookups. DnsResolver hands the shared instance
 * to a lazy delegate, so the client is created on the first getClient call and reused after that.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

public final class DnsHttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final DnsHttpClientFactory INSTANCE = new DnsHttpClientFactory();

    public DnsHttpClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE keeps the interceptor in the chain but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder builder = (new OkHttpClient.Builder()).addInterceptor(logging);
        return builder.build();
    }
}
