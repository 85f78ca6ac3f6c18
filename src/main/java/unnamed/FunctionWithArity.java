/*
 * Function type that also reports how many parameters it takes.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface FunctionWithArity<R> extends FunctionBase<R> {
   int getArity();
}
