package unnamed;

public interface Continuation<T> {
	ContinuationContext getContext();

	/**
	 * The result is untyped, so nothing here enforces T; receivers must cast.
	 */
	void resumeWith(Object result);
}
