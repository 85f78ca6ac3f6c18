/*
 * Reports the time since boot from SystemClock.elapsedRealtime as the expiry time.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedClock implements Expirable {
    @Override
    public long getExpiryTime() {
        return SystemClock.elapsedRealtime();
    }
}
