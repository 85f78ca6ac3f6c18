/*
 * Interface for reporting readiness, with a static default that always answers false.
 */
package unnamed;

public interface ReadyCheck {

    final class ReadyCheckDefaults {
        public static boolean isReady(ReadyCheck readyCheck) {
            return false;
        }
    }

    /**
     * 是否已准备完毕
     */
    boolean isReady();

}
