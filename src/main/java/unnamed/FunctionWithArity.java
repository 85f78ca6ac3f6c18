package unnamed;

import kotlin.jvm.internal.Lambda;

public interface FunctionWithArity<R> extends Lambda<R> {
   /**
    * Number of arguments the function's invoke expects.
    */
   int getArity();
}
