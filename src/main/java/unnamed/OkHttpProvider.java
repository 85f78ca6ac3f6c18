/*
 * Lazily builds one shared OkHttpClient with a fallback DNS and two application interceptors,
 * which run in the order they were added. addCommonParams first sets the uid, session and common
 * headers from the current UserInfo, then routeAntiFraud may rewrite the URL. The headers are read
 * on each request, so a login or logout takes effect on the next call without rebuilding the
 * client.
 */
package unnamed;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.core.UserInfo;
import com.vallavan.hktk.videochat.model.CommonParam;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import com.vallavan.hktk.videochat.core.App;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp client of the app's API (and of Glide's image loads). Every request carries the
 * signed-in user's uid and session and the common parameters (CommonParam as JSON) in the headers
 * "uid", "session" and "common". Host names are looked up by the system; when that fails for the
 * API hosts, the address DnsResolver fetched over DNS-over-HTTPS is used instead. Outside the
 * release environment the anti-fraud stream check (ApiConstants.SM_BASE_URL's host) goes to the
 * selected environment's server, at the same path.
 */
public final class OkHttpProvider {
    private static OkHttpClient client;

    private OkHttpProvider() {
    }

    /**
     * synchronized ensures that concurrent first callers build only one client; later calls return
     * the same instance.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .dns(OkHttpProvider::lookup)
                    .addInterceptor(OkHttpProvider::addCommonParams)
                    .addInterceptor(OkHttpProvider::routeAntiFraud)
                    .build();
        }
        return client;
    }

    private static List<InetAddress> lookup(String hostname) throws UnknownHostException {
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            // resolveHost answers only for the API hosts, and "" until a lookup has succeeded.
            String ip = DnsResolver.INSTANCE.resolveHost(hostname);
            if (TextUtils.isEmpty(ip)) {
                throw e;
            }
            // getByName turns the returned address into the single InetAddress OkHttp will connect
            // to.
            return Collections.singletonList(InetAddress.getByName(ip));
        }
    }

    private static Response addCommonParams(Interceptor.Chain chain) throws IOException {
        String uid = UserInfo.INSTANCE.getUid();
        String session = UserInfo.INSTANCE.getSession();
        // header replaces any earlier value with the same name; a null uid or session becomes an
        // empty string because OkHttp does not accept null header values.
        Request request = chain.request().newBuilder()
                .header("uid", uid == null ? "" : uid)
                .header("session", session == null ? "" : session)
                .header("common", new CommonParam().toString())
                .build();
        return chain.proceed(request);
    }

    private static Response routeAntiFraud(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The environment is read on every request, so switching environments while the app runs
        // applies to the next call.
        String environment = EnvironmentSwitcher.getAppEnvironment(App.Companion.getInstance(), true);
        HttpUrl base = HttpUrl.parse(environment);
        // Three conditions must all hold: the environment URL parses, it is not the release URL,
        // and the request goes to the anti-fraud host. For example, with a test environment on
        // port 8080, a request to that host moves to the test host and port 8080 and keeps its
        // path, query and the headers added before it.
        if (base != null && !TextUtils.equals(environment, EnvironmentSwitcher.APP_RELEASE_ENVIRONMENT.getUrl())
                && request.url().host().equals(HttpUrl.get(ApiConstants.SM_BASE_URL).host())) {
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
        }
        return chain.proceed(request);
    }
}
