package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallavan.hktk.videochat.mvvm.premium.PremiumMemberViewModel;

/**
 * Builds each supported view model from the same application and key given to this factory.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
   public Application application;
   public String key;

   public ViewModelFactory(Application context, String param) {
      RuntimeChecks.checkNotNullParameter(context, "context");
      RuntimeChecks.checkNotNullParameter(param, "param");
      this.application = context;
      this.key = param;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      RuntimeChecks.checkNotNullParameter(modelClass, "modelClass");
      if (RuntimeChecks.areEqual(modelClass, StoreViewModel.class)) {
         return (T) new StoreViewModel(this.application, this.key);
      }
      if (RuntimeChecks.areEqual(modelClass, PremiumMemberViewModel.class)) {
         return (T) new PremiumMemberViewModel(this.application, this.key);
      }
      // Any class other than the three listed is refused with an exception, so each new view model
      // needs its own branch here.
      if (!RuntimeChecks.areEqual(modelClass, PrimeViewModel.class)) {
         throw new IllegalArgumentException("Unknown ViewModel class");
      }
      return (T) new PrimeViewModel(this.application, this.key);
   }
}
