/*
 * Creates and caches the Retrofit client interface for ApiService2. getService keeps one shared
 * instance and rebuilds it when EnvironmentSwitcher's address changes. The createApiService
 * overloads always build a fresh one and cache nothing.
 */
package unnamed;

import com.vallavan.hktk.videochat.core.App;
import com.zenbetec.environmentswitcher.EnvironmentSwitcher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the app's API: replies parsed by Gson, calls returned as RxJava 2
 * Observables, requests sent by OkHttpProvider's client. The base URL is the app environment that
 * EnvironmentSwitcher holds (the release address unless another environment was selected).
 */
public final class ApiServiceFactory {
    /**
     * Guarded by the class lock through the synchronized getService; serviceBaseUrl records the
     * address this instance was built for.
     */
    private static ApiService2 service;
    private static String serviceBaseUrl;

    private ApiServiceFactory() {
    }

    /**
     * The shared service. It is built again when the selected environment's address has changed
     * since it was built.
     */
    public static synchronized ApiService2 getService() {
        // The address is read on every call, so switching environment takes effect at the next
        // getService without a restart; callers that kept the older service go on using the old
        // address.
        String baseUrl = getBaseUrl();
        // Example: the service was built for address A and the environment now gives B, so a new
        // service is built for B and B is recorded; the next call with B reuses it.
        if (service == null || !baseUrl.equals(serviceBaseUrl)) {
            service = createApiService(baseUrl);
            serviceBaseUrl = baseUrl;
        }
        return service;
    }

    /**
     * A new service at the selected environment's address.
     */
    public static ApiService2 createApiService() {
        return createApiService(getBaseUrl());
    }

    /**
     * A new service at baseUrl.
     */
    public static ApiService2 createApiService(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash, so baseUrl must end with "/"
        // or build() throws.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpProvider.getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService2.class);
    }

    private static String getBaseUrl() {
        return EnvironmentSwitcher.getAppEnvironment(App.Companion.getInstance(), true);
    }
}
