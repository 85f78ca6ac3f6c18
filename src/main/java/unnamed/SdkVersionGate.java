/*
 * Chooses an IntGenerator strategy by platform level. Level 34 or higher, or a level that cannot
 * be read, yields NewIntGenerator; otherwise the base class decides.
 */
package unnamed;

public class SdkVersionGate extends VersionGateBase {

    /**
     * As a nested holder class, the reflective lookup runs once, when sdkInt is first used.
     */
    public static final class SdkIntHolder {

        public static final SdkIntHolder instance = new SdkIntHolder();

        // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive.
        public static final Integer sdkInt;

        static {
            Integer valueOf;
            try {
                // Reflection keeps this class loadable where android.os.Build is absent; any
                // failure leaves the value null.
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object) null);
                valueOf = obj instanceof Integer ? (Integer) obj : null;
            } catch (Throwable unused) {
                valueOf = null;
            }
            // A zero or negative reading is also treated as unknown.
            sdkInt = valueOf != null && valueOf.intValue() > 0 ? valueOf : null;
        }
    }

    private final boolean isSdkAtLeast(int i) {
        Integer num = SdkIntHolder.sdkInt;
        // An unknown level counts as new enough. Example: level 33 with i = 34 gives false, and
        // null gives true.
        return num == null || num.intValue() >= i;
    }

    @Override
    public IntGenerator createStrategy() {
        return isSdkAtLeast(34) ? new NewIntGenerator() : super.createStrategy();
    }
}
