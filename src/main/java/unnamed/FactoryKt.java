package unnamed;

public final class FactoryKt {

    /**
     * 创建ViewModelFactory
     */
    public static final ViewModelFactory createViewModelFactory(ViewModelInitializer initializer) {
        // Each call builds a new factory around the given initializer; null is passed through
        // unchanged.
        return new ViewModelFactoryImpl(initializer);
    }

    // Default-argument bridge: bit 0 of mask means the initializer was left out.
    public static ViewModelFactory createViewModelFactory$default(ViewModelInitializer initializer, int mask, Object marker) {
        return createViewModelFactory((mask & 1) != 0 ? null : initializer);
    }
}
