// Stands in for datatransport's JobInfoScheduler: keeps the next upload attempt pending for each
// transport context.
package app.dispatch3;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JobInfoScheduler implements WorkScheduler {
    public final Map<TransportContext, Integer> pending = new LinkedHashMap<>();

    @Override
    public void schedule(TransportContext context, int attemptNumber) {
        schedule(context, attemptNumber, false);
    }

    @Override
    public void schedule(TransportContext context, int attemptNumber, boolean force) {
        Integer scheduled = pending.get(context);
        if (!force && scheduled != null && scheduled >= attemptNumber) {
            return;
        }
        // Only records the attempt; datatransport's JobInfoScheduler schedules a JobScheduler job
        // with backoff.
        pending.put(context, attemptNumber);
    }
}
