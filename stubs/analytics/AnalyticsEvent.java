// Stands in for one analytics SDK event: reported at once, or when the task it tracks settles (with " failed" on failure).
package analytics;

import net.norsarix.ErrorResult;
import net.norsarix.PromiseBase;

public class AnalyticsEvent {
    private final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public void report() {
        Analytics.reported.add(name);
    }

    public void trackResult(PromiseBase task) {
        task.future.addListener(() -> {
            Object state;
            try {
                state = task.future.get();
            } catch (Exception e) {
                state = null;
            }
            Analytics.reported.add(state instanceof ErrorResult || state == null ? name + " failed" : name);
        }, Runnable::run);
    }
}
