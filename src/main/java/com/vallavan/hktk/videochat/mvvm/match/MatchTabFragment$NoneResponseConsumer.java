package com.vallavan.hktk.videochat.mvvm.match;

import com.vallavan.hktk.videochat.http.model.NoneResponse;

import unnamed.IIIIlIIIllIllll;
import unnamed.IIlIIlIllllIIlI;
import unnamed.IlIIlIIIlllIllI;
import unnamed.IlIllIlIlIIIl;

/**
 * Shared stateless instance that takes a NoneResponse and ignores its content. Because invoke
 * casts the value, any other type throws ClassCastException.
 */
public final class MatchTabFragment$NoneResponseConsumer extends IIIIlIIIllIllll implements IIlIIlIllllIIlI {
   public static final MatchTabFragment$NoneResponseConsumer INSTANCE = new MatchTabFragment$NoneResponseConsumer();

   public MatchTabFragment$NoneResponseConsumer() {
      super(1);
   }

   public final void handleResponse(NoneResponse it) {
      IlIIlIIIlllIllI.lIIIllIIIlIlIl(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      handleResponse((NoneResponse)value);
      return IlIllIlIlIIIl.lllIlllIIIIlllI;
   }
}
