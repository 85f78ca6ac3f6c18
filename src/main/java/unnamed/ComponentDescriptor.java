/*
 * Builds a text description of a component from a set of TypeInfo entries plus optional
 * qualifiers. The constructor joins the type names once, and describe() appends the joined
 * qualifier names only when there are any. componentFactory registers a factory that builds one
 * from every TypeInfo in the container with empty qualifiers.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class ComponentDescriptor implements ComponentDescription {

    public final Qualifiers qualifiers;

    public final String typeNames;

    public ComponentDescriptor(Set<TypeInfo> types, Qualifiers q) {
        this.typeNames = joinTypeNames(types);
        this.qualifiers = q;
    }

    @Override
    public String describe() {
        if (qualifiers.getValues().isEmpty()) {
            return typeNames;
        }
        // For types {a.b/Foo} and qualifiers {c/Q} this gives "a.b/Foo c/Q".
        return typeNames +' '+ joinTypeNames(qualifiers.getValues());
    }

    /**
     * Writes each entry as packageName/simpleName with one space between entries and none at the
     * end, in the set's iteration order; an empty set gives an empty string.
     */
    public static String joinTypeNames(final Set<TypeInfo> typeInfos) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Iterator<TypeInfo> iterator = typeInfos.iterator(); iterator.hasNext(); ) {
            TypeInfo typeInfo = iterator.next();
            stringBuilder.append(typeInfo.getPackageName());
            stringBuilder.append('/');
            stringBuilder.append(typeInfo.getSimpleName());
            if (iterator.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public static ComponentFactory<ComponentDescription> componentFactory() {
        return ComponentFactory.builder(ComponentDescription.class)
                .dependency(Dependency.of(TypeInfo.class))
                .factory(container -> new ComponentDescriptor(container.getAll(TypeInfo.class), Qualifiers.empty()))
                .build();
    }
}
