/*
 * Builds StoreViewModel, PremiumMemberViewModel or TimoPrimeViewModel for a ViewModelProvider.
 * Each one gets the same Application and string key, which are null-checked once in the
 * constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
   public Application application;
   /**
    * Passed unchanged to whichever view model is created.
    */
   public String key;

   public ViewModelFactory(Application context, String param) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(param, "param");
      this.application = context;
      this.key = param;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // Classes are matched by exact equality, so a subclass of a supported view model is not
      // accepted.
      if (Intrinsics.areEqual(modelClass, StoreViewModel.class)) {
         return (T) new StoreViewModel(this.application, this.key);
      }
      if (Intrinsics.areEqual(modelClass, PremiumMemberViewModel.class)) {
         return (T) new PremiumMemberViewModel(this.application, this.key);
      }
      // Any class other than the three listed reaches this check and throws
      // IllegalArgumentException.
      if (!Intrinsics.areEqual(modelClass, TimoPrimeViewModel.class)) {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
      return (T) new TimoPrimeViewModel(this.application, this.key);
   }
}
