/*
 * Gives every caller one static handle on the ApiRepository singleton.
 */
package unnamed;

/**
 * The repository that view models reach as ApiProvider.service.
 */
public final class ApiProvider {
    public static final ApiRepository service = ApiRepository.INSTANCE;

    private ApiProvider() {
    }
}
