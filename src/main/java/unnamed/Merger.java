/*
 * Contract for combining any number of Observables into one untyped Observable.
 */
package unnamed;

import io.reactivex.Observable;

public interface Merger {
    Observable merge(Observable... source);
}
