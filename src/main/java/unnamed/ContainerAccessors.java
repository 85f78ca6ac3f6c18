/*
 * Static helpers that look up DependencyContainer entries, either by a given QualifiedKey or by a
 * key built with QualifiedKey.forClass. The class-based helpers pass the call straight to the
 * container's matching method.
 */
package unnamed;

import java.util.Set;

public final class ContainerAccessors
{
    public static Object getInstance(DependencyContainer container, QualifiedKey key)
    {
        InstanceProvider provider = container.getProvider(key);
        // A key with no provider yields null rather than calling get().
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public static Set getSet(DependencyContainer container, QualifiedKey key)
    {
        // Casts the set provider's result to a raw Set.
        return (Set) container.getSetProvider(key).get();
    }

    public static InstanceProvider getProvider(DependencyContainer container, Class className)
    {
        return container.getProvider(QualifiedKey
                .forClass(className));
    }

    public static DeferredProvider getLazyProvider(DependencyContainer container, Class className)
    {
        return container.getDeferred(QualifiedKey
                .forClass(className));
    }

    public static Set getSetByClass(DependencyContainer container, Class className)
    {
        return container.getAll(QualifiedKey
                .forClass(className));
    }

    public static Object getInstanceByClass(DependencyContainer container, Class className)
    {
        return container.getInstance(QualifiedKey
                .forClass(className));
    }
}
