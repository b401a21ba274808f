/*
 * The emitted value is typed Any, so callers cast it themselves.
 */
package data

import io.reactivex.Single

/**
 * Loads the data for a key; the Single emits it once or fails.
 */
interface DataSource {
    fun load(key: DataKey): Single<Any>
}
