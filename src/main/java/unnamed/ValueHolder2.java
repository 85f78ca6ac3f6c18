package unnamed;

public abstract class ValueHolder2<T, U> extends ApiCall<U> {
	public final ObservableSource<T> source;

	public ValueHolder2(ObservableSource<T> source) {
		this.source = source;
	}
}
