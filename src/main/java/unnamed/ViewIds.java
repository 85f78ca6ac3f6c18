/*
 * Groups integer view resource ids as static final constants, either literal or taken from
 * generated R.id fields.
 */
package unnamed;

public final class ViewIds {
   public static final int resourceIdFirst = 2131363682;
   public static final int resourceIdSecond = 2131363681;
   public static final int resourceIdThird;
   public static final int resourceIdFourth;
   public static final int resourceIdFifth;
   /** The picture and the label of one photo of the album (PhotoAdapter). */
   public static final int imageView = com.vallavan.hktk.videochat.R.id.iv_album_photo;
   public static final int labelView = com.vallavan.hktk.videochat.R.id.tv_album_label;

   static {
      // These three are assigned in the static block, so they are not compile-time constants and
      // are read at runtime instead of being inlined into callers.
      resourceIdThird = 2131363231;
      resourceIdFourth = 2131362369;
      resourceIdFifth = 2131362706;
   }
}
