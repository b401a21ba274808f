package component

import android.app.Application
import app.sdk.CoreComponent
import navigation.Router
import store.Store

/**
 * What a sheet screen is built from: the SDK core, the application, and the sheet's store and
 * router.
 */
class ComponentHolder(
    @JvmField val core: CoreComponent,
    @JvmField val application: Application,
    @JvmField val store: Store,
    @JvmField val router: Router,
)
