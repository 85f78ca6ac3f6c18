/*
 * Loads a paged list of chat users and sends a greeting text message, reporting loading, success
 * and error through two lazily created LiveData holders. fetchList chooses the source: the
 * followed-user list when the gift system flag is on, otherwise the anchor list filtered by sex;
 * both write into the same chat-user holder but page with separate counters. Each request posts
 * loading on subscribe, posts the response or passes failures to ResponseErrorObserver, and
 * registers its disposable with the base view model.
 */
package com.vallavan.hktk.videochat.mvvm.main.discover;

import androidx.lifecycle.MutableLiveData;

import com.vallavan.hktk.videochat.aop.login.LoginCheckAspect;
import com.vallavan.hktk.videochat.imlib.msg.MessageType;
import com.vallavan.hktk.videochat.model.SendTextBean;
import com.vallavan.hktk.videochat.model.response.SendMsgResponse;
import com.vallavan.hktk.videochat.model.response.UserListResponse;

import unnamed.AppConfig;
import unnamed.ApiRepository;
import unnamed.BaseViewModel;
import unnamed.LoginRequired;
import io.reactivex.disposables.Disposable;
import org.aspectj.runtime.reflect.Factory;
import kotlin.jvm.functions.Function1;
import org.aspectj.lang.JoinPoint;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ListResponse;
import unnamed.Transformers;
import io.reactivex.Observable;
import unnamed.ResponseErrorObserver;
import unnamed.Resource2;
import unnamed.SendHiMsgClosure;
import kotlin.Unit;

public final class UserListViewModel extends BaseViewModel {
   /**
    * Built once in the static initializer; sendHiMsg passes it to Factory.makeJP on every call, so
    * it must be set before the first send.
    */
   public static JoinPoint.StaticPart sendHiMsgJoinPoint;
   /**
    * Both holders are created only on the first getter call; observers and posting code must go
    * through the getters to share the same instance.
    */
   public final Lazy chatBeanLiveData$delegate = LazyKt.lazy(UserListViewModel$ChatBeanLiveDataFactory.INSTANCE);
   public final Lazy sendMsgLiveData$delegate = LazyKt.lazy(UserListViewModel$SendMsgLiveDataFactory.INSTANCE);
   public int userListPage;
   public int anchorPage;

   static {
      initJoinPoints();
   }

   public final MutableLiveData<Resource2<ListResponse<UserListResponse.SingleChatBean>>> getChatBeanLiveData() {
      return (MutableLiveData)this.chatBeanLiveData$delegate.getValue();
   }

   public final MutableLiveData<Resource2<SendMsgResponse>> getSendMsgLiveData() {
      return (MutableLiveData)this.sendMsgLiveData$delegate.getValue();
   }

   // Lets the subscribe callbacks outside this class post the loading state.
   public static final void access$postLoading(UserListViewModel model, MutableLiveData data) {
      model.postLoading(data);
   }

   /**
    * Both branches feed getChatBeanLiveData, so an observer need not know which source answered;
    * sex is ignored on the followed-user path.
    */
   public final void fetchList(boolean isRefresh, int sex) {
      if (AppConfig.ProfileConfigCompanion.getGiftSystem()) {
         this.fetUserList(isRefresh);
      } else {
         this.fetchAnchorList(isRefresh, sex);
      }

   }

   public final void fetchAnchorList(boolean isRefresh, int sex) {
      int page;
      // Refresh restarts at page 1; otherwise the next page is used, e.g. anchorPage 3 requests
      // page 4. The counter is stored before the request is made, so it advances whether or not
      // the request succeeds.
      if (isRefresh) {
         page = 1;
      } else {
         page = this.anchorPage + 1;
      }

      this.anchorPage = page;
      Observable observable = ApiRepository.INSTANCE.getChatUsers(sex, this.anchorPage);
      // Posts loading on every subscribe, including next-page loads, unlike the followed-user
      // path, which posts it only on refresh.
      final class AnchorLoadingAction extends Lambda implements Function1 {
         AnchorLoadingAction() {
            super(1);
         }

         @Override
         public Object invoke(Object disposable) {
            this.invoke((Disposable)disposable);
            return Unit.INSTANCE;
         }

         public final void invoke(Disposable disposable) {
            UserListViewModel model = UserListViewModel.this;
            UserListViewModel.access$postLoading(model, model.getChatBeanLiveData());
         }
      }
      Function1 onSubscribe = new AnchorLoadingAction();
      // Loading is posted when the request is subscribed, then the response or the error lands in
      // the same holder; the cast assumes the response is a ListResponse.
      Disposable disposable = observable.doOnSubscribe(d -> onSubscribe.invoke(d))
            .compose(Transformers.INSTANCE.refresh(isRefresh))
            .subscribe(response -> this.postSuccess(this.getChatBeanLiveData(), (ListResponse)response), new ResponseErrorObserver(this.getChatBeanLiveData()));
      this.addDisposable(disposable);
   }

   public final void fetUserList(boolean isRefresh) {
      int page;
      if (isRefresh) {
         page = 1;
      } else {
         page = this.userListPage + 1;
      }

      this.userListPage = page;
      // Same paging rule as fetchAnchorList but on userListPage, e.g. a non-refresh call with
      // userListPage 1 requests page 2.
      Observable observable = ApiRepository.INSTANCE.getFollowingList(this.userListPage);
      Function1 onSubscribe = new UserListViewModel$ListRefreshAction(isRefresh, this);
      Disposable disposable = observable.doOnSubscribe(d -> onSubscribe.invoke(d))
            .compose(Transformers.INSTANCE.refresh(isRefresh))
            .subscribe(response -> this.postSuccess(this.getChatBeanLiveData(), (ListResponse)response), new ResponseErrorObserver(this.getChatBeanLiveData()));
      this.addDisposable(disposable);
   }

   // Woven by the login-check aspect; the actual work runs in sendTextMsg_aroundBody0.
   @LoginRequired(
      userDefine = 1
   )
   public final void sendHiMsg(String aid, String hi) throws Throwable {
      JoinPoint joinPoint = Factory.makeJP(sendHiMsgJoinPoint, this, this, aid, hi);
      LoginCheckAspect aspect = LoginCheckAspect.aspectOf();
      Object[] args = new Object[]{this, aid, hi, joinPoint};
      aspect.checkLogin(new SendHiMsgClosure(args).linkClosureAndJoinPoint(69648));
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("UserListViewModel.kt", UserListViewModel.class);
      sendHiMsgJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("11", "sendHiMsg", "com.vallavan.hktk.videochat.mvvm.main.discover.UserListViewModel",
            "java.lang.String:java.lang.String", "aid:hi", "", "void"), 69);
   }

   /**
    * Builds a text message bean for aid and sends it; loading and the result go to the send-result
    * holder, not the list holder.
    */
   public static final void sendTextMsg_aroundBody0(UserListViewModel model, String aid, String msgBody, JoinPoint joinPoint) {
      SendTextBean bean = new SendTextBean();
      bean.aid = aid;
      bean.msgBody = msgBody;
      bean.handle_type = 1;
      bean.msgType = MessageType.MessageContentType.TEXT.getMsgContentType();
      // Timestamp is in whole seconds: 12,345 ms becomes 12.
      bean.timestamp = System.currentTimeMillis() / 1000;
      Observable observable = ApiRepository.INSTANCE.sendTextMessage(bean);
      Function1 onSubscribe = new UserListViewModel$SendMsgDispatcher(model);
      Disposable disposable = observable.doOnSubscribe(d -> onSubscribe.invoke(d))
            .subscribe(response -> model.postSuccess(model.getSendMsgLiveData(), (SendMsgResponse)response), new ResponseErrorObserver(model.getSendMsgLiveData()));
      model.addDisposable(disposable);
   }
}
