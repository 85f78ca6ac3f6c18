/*
 * Adds no behaviour: both constructors pass straight to ResponseErrorObserver, so any change to
 * error handling belongs there.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * The error handler of a request whose result goes to a LiveData: ResponseErrorObserver under the
 * name most view models use.
 */
public class ErrorConsumer<T> extends ResponseErrorObserver<T> {

    public ErrorConsumer(MutableLiveData<Resource2<T>> liveData) {
        super(liveData);
    }

    /**
     * value is posted along with the error.
     */
    public ErrorConsumer(MutableLiveData<Resource2<T>> liveData, T value) {
        super(liveData, value);
    }
}
