package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIIlIIIlllIllI;
import unnamed.IlIllIlIlIIIl;

/**
 * Same as MatchTabFragment$NoneResponseConsumer: a shared instance that takes a NoneResponse and
 * ignores it. Any other type fails the cast in invoke.
 */
public final class MatchTabFragment$NoneResponseSink extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public static final MatchTabFragment$NoneResponseSink INSTANCE = new MatchTabFragment$NoneResponseSink();

   public MatchTabFragment$NoneResponseSink() {
      super(1);
   }

   public final void handleResponse(NoneResponse it) {
      IlIIlIIIlllIllI.lIIIllIIIlIlIl(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      this.handleResponse((NoneResponse)value);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
