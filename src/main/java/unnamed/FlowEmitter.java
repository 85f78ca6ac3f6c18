/*
 * Emits items one at a time, with a continuation that receives completion.
 */
package unnamed;

import kotlin.Unit;

public interface FlowEmitter<T> {
   Object emit(T item, Continuation<? super Unit> completion);
}
