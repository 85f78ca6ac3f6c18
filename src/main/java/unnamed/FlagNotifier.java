/*
 * Holds a boolean flag and two notification paths. toggle flips the flag and tells the single
 * constructor callback, while dispatchValue forwards an int to every added listener in the order
 * they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlagNotifier {
   public ToggleListener callback = null;
   public List<ToggleListener> listeners = null;
   public boolean flag = false;

   public FlagNotifier(ToggleListener callback) {
      this.listeners = new ArrayList<>();
      this.callback = callback;
   }

   public void dispatchValue(int value) {
      Iterator<ToggleListener> iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((ToggleListener)iterator.next()).onValueChanged(value);
      }

   }

   public void toggle() {
      boolean newFlag;
      if (!this.flag) {
         newFlag = true;
      } else {
         newFlag = false;
      }

      this.flag = newFlag;
      // The callback runs after the flag changes, so isFlag already returns the new value; a null
      // callback makes this line throw.
      this.callback.onToggle();
   }

   public void addListener(ToggleListener listener) {
      this.listeners.add(listener);
   }

   public boolean isFlag() {
      return this.flag;
   }
}
