/*
 * Adds nothing to ResponseErrorObserver; it only passes the LiveData of Resource2 results to the
 * parent constructor.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * ResponseErrorObserver under the name PhotoViewModel uses.
 */
public class LiveDataErrorConsumer<T> extends ResponseErrorObserver<T> {

    public LiveDataErrorConsumer(MutableLiveData<Resource2<T>> liveData) {
        super(liveData);
    }
}
