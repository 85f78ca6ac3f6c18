package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Load target that puts the finished bitmap into imageView. The IlllllIIIllllll callback leaves
 * the view unchanged.
 */
public final class ImageViewBitmapTarget extends ImageViewTarget<Bitmap> {
   public final ImageView imageView;

   public ImageViewBitmapTarget(ImageView imageView_) {
      super();
      imageView = imageView_;
   }

   // Shows the loaded bitmap in the image view.
   @Override
   public void IlIIIIllllIlIll(Bitmap resource, Transition<? super Bitmap> transition) {
      imageView.setImageBitmap(resource);
   }

   @Override
   public void IlllllIIIllllll(Drawable placeholder) {
   }
}
