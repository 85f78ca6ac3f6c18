package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The success half of a subscription, written as a class where a lambda does not fit.
 */
public abstract class ResultConsumer<T> implements Consumer<T> {
}
