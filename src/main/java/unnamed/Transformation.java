package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Turns an Observable that yields Upstream into an ObservableSource of Downstream.
 */
public interface Transformation<Upstream, Downstream> {
    ObservableSource<Downstream> transform(Observable<Upstream> apiCall);
}
