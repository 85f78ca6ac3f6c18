/*
 * Wraps a Java Class and a module name as a Kotlin declaration container for use when Kotlin
 * reflection is absent. Equality and hashing use only the class, so two references to one class
 * with different module names are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;

public final class ModuleClassReference implements ClassBasedDeclarationContainer {
  public final Class<?> jClass;
  public final String moduleName;

  public ModuleClassReference(Class<?> jClass, String moduleName) {
    super();
    this.jClass = jClass;
    this.moduleName = moduleName;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ModuleClassReference && Intrinsics.areEqual(getJClass(), ((ModuleClassReference) o).getJClass());
  }

  @Override
  public int hashCode() {
    return getJClass().hashCode();
  }

  @Override
  public Class<?> getJClass() {
    return jClass;
  }

  @Override
  public String toString() {
    return getJClass().toString() + " (Kotlin reflection is not available)";
  }
}
