/*
 * Declares, as Rx Observables, the three requests a call screen makes. They are the profile of the
 * user aid, a translation described by a TranslateTextBean, and the rating options of the call
 * cid.
 */
package unnamed;

import io.reactivex.Observable;

import com.vallavan.hktk.videochat.model.response.EvaluateConfigResponse;
import com.vallavan.hktk.videochat.model.response.TranslateTextBean;
import com.vallavan.hktk.videochat.model.response.TranslateTextResponse;
import com.vallavan.hktk.videochat.model.response.UserInfoResponse;

/**
 * The server calls a call screen makes about the peer: its profile, translations of its texts and
 * the rating options of the call.
 */
public interface UserInfoService {
    Observable<UserInfoResponse> loadUserInfo(String aid);

    Observable<TranslateTextResponse> translateText(TranslateTextBean bean);

    Observable<EvaluateConfigResponse> getEvaluateConfig(String cid);
}
