package com.vallavan.hktk.videochat.mvvm.msg.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * Load target that puts the finished bitmap into imageView. The onLoadCleared callback leaves
 * the view unchanged.
 */
public final class ImageViewBitmapTarget extends CustomTarget<Bitmap> {
   public final ImageView imageView;

   public ImageViewBitmapTarget(ImageView imageView_) {
      super();
      imageView = imageView_;
   }

   // Shows the loaded bitmap in the image view.
   @Override
   public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      imageView.setImageBitmap(resource);
   }

   @Override
   public void onLoadCleared(Drawable placeholder) {
   }
}
