/*
 * Turns an Outcome into a task that is already failed with its error, or already succeeded with
 * its value.
 */
package mi

import net.norsarix.BaseTask
import net.norsarix.Outcome
import net.norsarix.PromiseUtils

/**
 * Turns a parse outcome into a settled task.
 */
object TaskConversions {
    @JvmStatic
    fun fromResult(result: Outcome): BaseTask =
        if (result.isFailure()) PromiseUtils.failed(result.error) else PromiseUtils.succeeded(result.value)
}
