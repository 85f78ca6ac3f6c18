/*
 * Fetches banners, rankings and the user-list config through ApiRepository observables. It
 * publishes each request's progress into a MutableLiveData holder: loading when the subscription
 * starts, success with the response, and errors through ResponseErrorObserver on the same holder.
 * The banner and config holders are single lazily created instances. Ranking holders are kept per
 * type in a lazily created map and added on first request. Each load method subscribes at once and
 * passes the Disposable to addDisposable. The static helpers are the bodies of the callbacks wired
 * up in those methods.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.Lazy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.model.response.ListBannerResponse;
import com.vallavan.hktk.videochat.model.response.RankResponse;
import com.vallavan.hktk.videochat.model.response.UserListConfigResponse;

import java.util.Map;

public final class HomeViewModel extends BaseViewModel {
   /**
    * Each Lazy calls its factory singleton's invoke on the first getValue, then returns that same
    * object for the life of this view model.
    */
   public final Lazy bannerLiveData$delegate = LazyKt.lazy(HomeBannerLiveDataFactory.INSTANCE);
   public final Lazy rankMap$delegate = LazyKt.lazy(RankMapFactory.INSTANCE);
   public final Lazy userConfigLiveData$delegate = LazyKt.lazy(UserConfigLiveDataFactory.INSTANCE);

   /**
    * Stamps the requested type onto the response before posting it, so an observer of a shared
    * response object can tell which ranking it answers.
    */
   public static final void postRankResponse(int type, HomeViewModel this$0, RankResponse response) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      response.type = type;
      MutableLiveData liveData = this$0.getRankLiveData(type);
      Intrinsics.checkNotNullExpressionValue(response, "it");
      this$0.postSuccess(liveData, response);
   }

   /**
    * Repeated calls with the same type share one holder, and each call adds its own subscription.
    */
   public final void loadRankList(int type) {
      Observable call = ApiRepository.instance.getRankings(type, "d");
      // Adapts the subscribe callback to Function1; invoke receives the Disposable and returns
      // Unit.
      final class RankSubscribeAction extends Lambda implements Function1 {
         public RankSubscribeAction() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onSubscribe((Disposable)value);
            return Unit.INSTANCE;
         }

         public final void onSubscribe(Disposable disposable) {
            HomeViewModel viewModel = HomeViewModel.this;
            // Runs from doOnSubscribe, so the loading state reaches the holder before any response
            // or error.
            HomeViewModel.emitLiveData(viewModel, viewModel.getRankLiveData(type));
         }
      }
      Function1 subscribeAction = new RankSubscribeAction();
      HomeViewModel viewModel = this;
      Disposable disposable = call.doOnSubscribe(value -> acceptRankSubscription(subscribeAction, value))
            .subscribe(response -> postRankResponse(type, viewModel, (RankResponse)response),
                  new ResponseErrorObserver(this.getRankLiveData(type)));
      // Fails fast if subscribe returned null; the string is only a label for that failure.
      Intrinsics.checkNotNullExpressionValue(disposable, "fun getRankList(type: In\u2026        )\n        )\n    }");
      this.addDisposable(disposable);
   }

   public final void loadUserListConfig() {
      Observable call = ApiRepository.instance.getUserListConfig();
      final class UserConfigSubscribeAction extends Lambda implements Function1 {
         public UserConfigSubscribeAction() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onSubscribe((Disposable)value);
            return Unit.INSTANCE;
         }

         /**
          * Same pattern as the rank request, but it posts to the single config holder.
          */
         public final void onSubscribe(Disposable disposable) {
            HomeViewModel viewModel = HomeViewModel.this;
            HomeViewModel.emitLiveData(viewModel, viewModel.getUserListConfigLiveData());
         }
      }
      Function1 subscribeAction = new UserConfigSubscribeAction();
      HomeViewModel viewModel = this;
      Disposable disposable = call.doOnSubscribe(value -> acceptUserConfigSubscription(subscribeAction, value))
            .subscribe(response -> postUserListConfigResponse(viewModel, (UserListConfigResponse)response),
                  new ResponseErrorObserver(this.getUserListConfigLiveData()));
      Intrinsics.checkNotNullExpressionValue(disposable, "fun getUserListConfig() \u2026        )\n        )\n    }");
      this.addDisposable(disposable);
   }

   public final void loadBanner() {
      Observable call = ApiRepository.instance.getBanners();
      final class BannerSubscribeAction extends Lambda implements Function1 {
         public BannerSubscribeAction() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onSubscribe((Disposable)value);
            return Unit.INSTANCE;
         }

         public final void onSubscribe(Disposable disposable) {
            HomeViewModel viewModel = HomeViewModel.this;
            HomeViewModel.emitLiveData(viewModel, viewModel.getBannerLiveData());
         }
      }
      Function1 subscribeAction = new BannerSubscribeAction();
      HomeViewModel viewModel = this;
      Disposable disposable = call.doOnSubscribe(value -> acceptBannerSubscription(subscribeAction, value))
            .subscribe(response -> postBannerResponse(viewModel, (ListBannerResponse)response),
                  new ResponseErrorObserver(this.getBannerLiveData()));
      Intrinsics.checkNotNullExpressionValue(disposable, "fun getBanner() {\n      \u2026iveData))\n        )\n    }");
      this.addDisposable(disposable);
   }

   public final MutableLiveData<Resource2<RankResponse>> getRankLiveData(int type) {
      // For example, the first call with type 2 on an empty map inserts a new holder for 2. Every
      // later call with 2 returns that same holder.
      if (!this.getRankMap().containsKey(type)) {
         Integer key = type;
         this.getRankMap().put(key, new MutableLiveData());
      }

      Object liveData = this.getRankMap().get(type);
      // Cannot fail after the insert above, but it turns a missing entry into an immediate
      // exception rather than a null return.
      Intrinsics.checkNotNull(liveData);
      return (MutableLiveData)liveData;
   }

   /**
    * Marks the holder as loading through postLoading; the three subscribe actions use it.
    */
   public static final void emitLiveData(HomeViewModel viewModel, MutableLiveData liveData) {
      viewModel.postLoading(liveData);
   }

   public static final void postUserListConfigResponse(HomeViewModel this$0, UserListConfigResponse response) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      MutableLiveData liveData = this$0.getUserListConfigLiveData();
      Intrinsics.checkNotNullExpressionValue(response, "it");
      this$0.postSuccess(liveData, response);
   }

   /**
    * Bridges doOnSubscribe to the Function1 by forwarding the Disposable unchanged. The other two
    * accept helpers do the same.
    */
   public static final void acceptBannerSubscription(Function1 $tmp0, Object value) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(value);
   }

   public static final void acceptUserConfigSubscription(Function1 $tmp0, Object value) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(value);
   }

   public static final void postBannerResponse(HomeViewModel this$0, ListBannerResponse response) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      MutableLiveData liveData = this$0.getBannerLiveData();
      Intrinsics.checkNotNullExpressionValue(response, "it");
      this$0.postSuccess(liveData, response);
   }

   public static final void acceptRankSubscription(Function1 $tmp0, Object value) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(value);
   }

   /**
    * The first call runs RankMapFactory, so the map exists only after a rank holder is first asked
    * for.
    */
   public final Map<Integer, MutableLiveData<Resource2<RankResponse>>> getRankMap() {
      return (Map)this.rankMap$delegate.getValue();
   }

   public final MutableLiveData<Resource2<UserListConfigResponse>> getUserListConfigLiveData() {
      return (MutableLiveData)this.userConfigLiveData$delegate.getValue();
   }

   public final MutableLiveData<Resource2<ListBannerResponse>> getBannerLiveData() {
      return (MutableLiveData)this.bannerLiveData$delegate.getValue();
   }
}
