package actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import net.norsarix.BaseTask;

/**
 * The work of a promise: it gets the promise, then its resolve and reject functions.
 */
public interface Action extends Function3<BaseTask, Function1<Object, Object>, Function1<Object, Object>, Unit> {
}
