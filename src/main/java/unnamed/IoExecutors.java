package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/**
 * Helper class for retrieving {@link Executor}s suitable for performing disk and/or network
 * operations.
 */
public final class IoExecutors {

    /**
     * Gets an I/O {@link Executor} for performing disk or network operations.
     */
    @NonNull
    public static Executor getIoExecutor(IoConfig ioConfig) {
        // No fallback is given here, unlike getIoExecutorOr.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }

    /**
     * Gets an I/O {@link Executor} for performing disk or network operations, or a default.
     *
     * @param valueIfMissing the value to return if this configuration doesn't contain the given
     *                       option.
     */
    @Nullable
    public static Executor getIoExecutorOr(IoConfig ioConfig,
                                           @Nullable Executor valueIfMissing) {
        // Returns valueIfMissing, which may be null, when the option is absent.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, valueIfMissing);
    }
}
