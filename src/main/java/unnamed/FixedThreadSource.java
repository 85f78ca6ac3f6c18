/*
 * A ThreadSource whose getThread always returns the thread it was built with.
 */
package unnamed;

public final class FixedThreadSource extends ThreadSource {
   public final Thread thread;

   public FixedThreadSource(Thread thread) {
      this.thread = thread;
   }

   @Override
   public Thread getThread() {
      return this.thread;
   }
}
