/*
 * Gives each repository the app's API service, asked of ApiServiceFactory on every call instead of
 * kept in a field.
 */
package unnamed;

/**
 * Base of the repositories: gives them the service of the app's API.
 */
public abstract class BaseRepository {

    /**
     * The shared service, at the address the environment switcher selects (ApiServiceFactory).
     */
    protected final ApiService2 getApiService() {
        return ApiServiceFactory.getService();
    }
}
