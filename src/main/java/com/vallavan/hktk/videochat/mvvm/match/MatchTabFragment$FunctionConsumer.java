package com.vallavan.hktk.videochat.mvvm.match;

import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIIlIIIlllIllI;
import unnamed.lIlIIlIIllIll;

/**
 * Adapts an IIlIIlIllllIIlI to lIlIIlIIllIll by passing each accepted value to invoke and dropping
 * the result.
 */
public final class MatchTabFragment$FunctionConsumer implements lIlIIlIIllIll {
   public final IIlIIlIllllIIlI val$function;

   public MatchTabFragment$FunctionConsumer(IIlIIlIllllIIlI function) {
      IlIIlIIIlllIllI.lIIIllIIIlIlIl(function, "function");
      this.val$function = function;
   }

   @Override
   public final void accept(Object value) {
      this.val$function.invoke(value);
   }
}
