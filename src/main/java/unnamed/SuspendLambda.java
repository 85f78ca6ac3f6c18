/*
 * Base for suspend lambdas that records the lambda's parameter count and chooses how the lambda
 * prints.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends ContinuationImpl implements FunctionWithArity<Object> {
   private final int arity;

   public SuspendLambda(int arity, Continuation<Object> completion) {
      super(completion);
      this.arity = arity;
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   public SuspendLambda(int arity) {
      this(arity, null);
   }

   @Override
   public String toString() {
      String result;
      // An instance built without a completion prints as a rendered lambda signature; once tied to
      // a continuation it uses the continuation's own string form.
      if (this.getCompletion() == null) {
         result = Reflection.renderLambdaToString(this);
         Intrinsics.checkNotNullExpressionValue(result, "renderLambdaToString(this)");
      } else {
         result = super.toString();
      }

      return result;
   }
}
