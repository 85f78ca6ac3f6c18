/*
 * Implements UserInfoService by delegation. The profile and translation requests go straight to
 * ApiRepository, while the rating options are built here from the raw API service.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallavan.hktk.videochat.model.response.EvaluateConfigResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

/**
 * UserInfoService over the app's API, results on the main thread.
 */
public class UserInfoServiceImpl implements UserInfoService {
    @Override
    public Observable<UserInfoResponse> loadUserInfo(String aid) {
        return ApiRepository.INSTANCE.getUserInfo(aid);
    }

    @Override
    public Observable<TranslateTextResponse> translateText(TranslateTextBean bean) {
        return ApiRepository.INSTANCE.translateText(bean);
    }

    @Override
    public Observable<EvaluateConfigResponse> getEvaluateConfig(String cid) {
        // handleResult is applied before applySchedulers, so the response is unwrapped first and
        // only then moved onto the schedulers that deliver it.
        return ApiServiceFactory.getService().getEvaluateOptions(cid)
                .compose(ResultTransformer.<EvaluateConfigResponse>handleResult())
                .compose(SchedulerProvider2.<EvaluateConfigResponse>applySchedulers());
    }
}
