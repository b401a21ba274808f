/*
 * Returns a PromiseBase, so callers chain on the answer instead of receiving it directly.
 */
package cardbinding;

import kotlin.jvm.functions.Function1;
import net.norsarix.PromiseBase;
import net.norsarix.RequestInfo;

/**
 * Sends a request to the backend. parse turns the JSON of the answer into an Outcome; the task
 * settles with its value, or fails with its error or the transport's.
 */
public interface RequestClient {
    PromiseBase execute(RequestInfo request, Function1 parse);
}
