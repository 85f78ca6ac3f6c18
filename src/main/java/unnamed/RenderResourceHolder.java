/*
 * Wraps an AnimatedFrameDrawable as a DrawableResource. The size comes from the drawable,
 * initialize asks Android to prepare the frame bitmap ahead of drawing, and recycle stops the
 * animation before releasing the drawable.
 */
package unnamed;

public class RenderResourceHolder extends DrawableResource<AnimatedFrameDrawable> {
   @Override
   public void recycle() {
      this.drawable.stop();
      this.drawable.recycle();
   }

   public RenderResourceHolder(AnimatedFrameDrawable drawable) {
      super(drawable);
   }

   @Override
   public int getSize() {
      return this.drawable.getSize();
   }

   @Override
   public void initialize() {
      this.drawable.getFrameBitmap().prepareToDraw();
   }

   @Override
   public Class<AnimatedFrameDrawable> getResourceClass() {
      return AnimatedFrameDrawable.class;
   }
}
