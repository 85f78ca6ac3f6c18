/*
 * Wraps a non-null list of log requests as a BatchedLogRequest whose equality, hash and text form
 * depend only on that list.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Objects;

/**
 * Holds multiple log requests in one call.
 */
public final class SimpleBatchedLogRequest extends BatchedLogRequest {

    public final List<LogRequest> logRequests;

    public SimpleBatchedLogRequest(List<LogRequest> logRequests) {
        // A null list fails here with a NullPointerException, so later methods can rely on
        // logRequests being set.
        Objects.requireNonNull(logRequests, "Null logRequests");
        this.logRequests = logRequests;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BatchedLogRequest with an equal list matches, not only this class.
        if (o instanceof BatchedLogRequest) {
            BatchedLogRequest other = (BatchedLogRequest) o;
            return logRequests.equals(other.getLogRequests());
        }
        return false;
    }

    @Override
    @NonNull
    public List<LogRequest> getLogRequests() {
        return logRequests;
    }

    @Override
    public int hashCode() {
        return logRequests.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "BatchedLogRequest{logRequests=" + logRequests + "}";
    }
}
