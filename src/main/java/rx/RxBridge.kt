/*
 * Bridges an RxJava Single into a ListenableTask that runs on the promise library's default
 * executor.
 */
package rx

import actions.Action
import io.reactivex.Single
import net.norsarix.BaseTask
import net.norsarix.ListenableTask
import net.norsarix.PromiseException
import net.norsarix.PromiseUtils

object RxBridge {

    /**
     * A task that settles with the Single's value, or fails with its error wrapped in a
     * PromiseException unless it already is one.
     */
    @JvmStatic
    fun toResultTask(single: Single<Any>): ListenableTask = ListenableTask(PromiseUtils.defaultExecutor, object : Action {
        // Subscribing happens inside the action, so the Single starts only when the task invokes
        // its action, not when toResultTask returns.
        override fun invoke(task: BaseTask, resolve: (Any?) -> Any?, reject: (Any?) -> Any?) {
            single.subscribe(
                { value -> resolve(value) },
                { error -> reject(error as? PromiseException ?: PromiseException(error.message, error)) },
            )
        }
    })
}
