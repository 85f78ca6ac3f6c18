package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

/**
 * 将 {@link CoroutineContext.Key} 类型自动解析为 {@link CoroutineContext.Element} 类型的抽象类
 */
public abstract class TypedKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    /**
     * Top of the key chain. matches() accepts this key or that root, but not intermediate typed
     * keys.
     */
    public final CoroutineContext.Key<?> root;

    /**
     * @param baseKey  父 Key
     * @param safeCast 安全转型方法
     */
    public TypedKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // The function is only invoked with an Element and its result read as E, so narrowing the
        // wildcards fits every use.
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // keep the topmost key when the base key is itself a typed key
        this.root = baseKey instanceof TypedKey ? ((TypedKey<B, E>) baseKey).root : baseKey;
    }

    /**
     * 是否为同一个 key
     */
    public final boolean matches(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // fast check for this key
        return key == this || root == key;
    }

    /**
     * 获取 {@link CoroutineContext.Element}
     *
     * @return 若 {@link CoroutineContext.Element} 未成功转型，返回 null
     */
    public final E cast(CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return this.safeCast.invoke(element);
    }
}
