package unnamed;

import io.reactivex.Observable;

/**
 * Turns an Observable that yields Upstream into a StreamSource of Downstream.
 */
public interface Transformation<Upstream, Downstream> {
    StreamSource<Downstream> transform(Observable<Upstream> apiCall);
}
