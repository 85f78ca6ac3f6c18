/*
 * Writes each income report response to the disk cache under the "income" key and the period
 * captured at construction; invoke casts its argument to HostIncomeResponse and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;

public final class IncomeReportConsumer extends Lambda implements Function1 {
    public final String time;

    public IncomeReportConsumer(String time) {
        super(1);
        this.time = time;
    }

    @Override
    public Object invoke(Object p1) {
        acceptIncomeReport((HostIncomeResponse) p1);
        return Unit.INSTANCE;
    }

    public final void acceptIncomeReport(HostIncomeResponse it) {
        ApiRepository.Companion.saveToDiskCache("income", this.time, it);
    }
}
