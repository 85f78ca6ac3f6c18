package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import unnamed.IIIllIlIIIlII;
import unnamed.lIlllIlIlllllI;

/**
 * Load target that puts the finished bitmap into imageView. The IlllllIIIllllll callback leaves
 * the view unchanged.
 */
public final class ImageViewBitmapTarget extends lIlllIlIlllllI<Bitmap> {
   public final ImageView imageView;

   public ImageViewBitmapTarget(ImageView imageView_) {
      super();
      imageView = imageView_;
   }

   // Shows the loaded bitmap in the image view.
   @Override
   public void IlIIIIllllIlIll(Bitmap resource, IIIllIlIIIlII<? super Bitmap> transition) {
      imageView.setImageBitmap(resource);
   }

   @Override
   public void IlllllIIIllllll(Drawable placeholder) {
   }
}
