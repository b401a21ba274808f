// Stands in for Firebase Performance's AppStartTrace: the app-start traces it logs, in order.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

public class AppStartTrace {
    public final List<TraceMetric> logged = new ArrayList<>();

    // Logs the built trace.
    public static void logTrace(AppStartTrace trace, TraceMetric.Builder builder) {
        // Kept here; Firebase sends it through its transport.
        trace.logged.add(builder.build());
    }
}
