package unnamed;

public final class RemovedKey {
    public final CacheKey2 key;

    public RemovedKey(CacheKey2 key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // A null key renders as "Removed[null]".
        return "Removed[" + key + "]";
    }
}
