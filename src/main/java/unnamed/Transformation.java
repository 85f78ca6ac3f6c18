package unnamed;

/**
 * Turns an ApiCall that yields Upstream into a StreamSource of Downstream.
 */
public interface Transformation<Upstream, Downstream> {
    StreamSource<Downstream> transform(ApiCall<Upstream> apiCall);
}
