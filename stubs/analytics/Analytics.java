// Stands in for the analytics SDK's event API: events are kept, in the order reported, in reported.
package analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {
    public static final List<String> reported = Collections.synchronizedList(new ArrayList<>());

    public static AnalyticsEvent event(String name) {
        return new AnalyticsEvent(name);
    }
}
