/*
 * Handles the asynchronous DNS-over-HTTPS reply started by DnsResolver. It clears IPModel's
 * checking flag on both failure and response. It parses the JSON body and stores the first
 * matching A record in IPModel, together with its TTL and a timestamp in seconds, where
 * DnsResolver.resolveHost reads them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.text.TextUtils;

import com.vallavan.hktk.videochat.http.dns.IPModel;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DnsResponseCallback implements Callback {
    /**
     * The host that was queried; answer names are matched against it.
     */
    public final ValueHolder<String> holder;

    @Override
    public void onFailure(Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(e, "e");
        AppLogger.e("DNS", (Throwable)e);
        IPModel.INSTANCE.setChecking(false);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Cleared before the body is read, so a failure while reading or parsing does not block
        // later lookups.
        IPModel.INSTANCE.setChecking(false);
        ResponseBody body = response.body();
        String json = body != null ? body.string() : null;
        DnsResponse dns = (DnsResponse)JsonUtils.fromJson(json, DnsResponse.class);
        // Status 0 is the DNS NOERROR code. A null parse result, any other status or a missing
        // Answer list is only logged.
        if (dns != null && dns.getStatus() == 0 && dns.getAnswer() != null) {
            Iterator<DnsAnswer> iterator = dns.getAnswer().iterator();

            // Use the first A record whose name starts with the requested host
            DnsAnswer answer;
            // Skips answers whose name does not begin with the host, whose data is empty, or whose
            // type is not 1 (an A record). If none match, the method returns and the cache is left
            // as it was.
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                answer = iterator.next();
            } while(!answer.getName().startsWith(this.holder.value) || TextUtils.isEmpty(answer.getData()) || answer.getType() != 1);

            IPModel model = IPModel.INSTANCE;
            model.setTimestamp((int)(System.currentTimeMillis() / (long)1000));
            model.setHost(holder.value);
            model.setIp(answer.getData());
            model.setTtl(answer.getTtl());
            StringBuilder run = new StringBuilder("success get dns from google host=");
            AppLogger.i("DNS", run.append(answer.getName()).append(" ip=").append(answer.getData()).toString());
        } else {
            AppLogger.e("DNS", "error get dns from google response=" + dns);
        }

    }

    public DnsResponseCallback(ValueHolder<String> holder) {
        this.holder = holder;
    }
}
