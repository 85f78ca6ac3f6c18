/*
 * Abstract Observable emitting U that keeps its upstream ObservableSource of T for subclasses.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class ValueHolder2<T, U> extends Observable<U> {
	public final ObservableSource<T> source;

	public ValueHolder2(ObservableSource<T> source) {
		this.source = source;
	}
}
