/*
 * An Observer that writes each changed value, cast to Boolean, into the owner's hasError LiveData.
 * Both switch branches do the same thing, so mode does not change the result.
 */
package player.viewmodel;

import androidx.lifecycle.Observer;

public final class ForwardingObserver implements Observer {
   public final int mode;
   public final PlayerViewModel owner;

   public ForwardingObserver(PlayerViewModel owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public void onChanged(Object changed) {
      switch (mode) {
         case 0:
            this.owner.hasError.setValue((Boolean) changed);
            break;

         default:
            this.owner.hasError.setValue((Boolean) changed);
            break;
      }
   }
}
