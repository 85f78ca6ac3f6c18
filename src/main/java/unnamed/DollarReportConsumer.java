/*
 * Writes each dollar income response to the disk cache under the "dollar" key and the period
 * captured at construction; invoke casts its argument to HostIncomeResponse and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.vallavan.hktk.videochat.model.response.HostIncomeResponse;

public final class DollarReportConsumer extends Lambda implements Function1 {
    public final String time;

    public DollarReportConsumer(String time) {
        super(1);
        this.time = time;
    }

    @Override
    public Object invoke(Object p1) {
        acceptDollarReport((HostIncomeResponse) p1);
        return Unit.INSTANCE;
    }

    public final void acceptDollarReport(HostIncomeResponse it) {
        ApiRepository.Companion.saveToDiskCache("dollar", this.time, it);
    }
}
