package com.facebook.react.uimanager

import android.content.Context
import android.content.ContextWrapper

/**
 * The context of views on one React surface; events from those views carry its surface id.
 */
open class m0_2(base: Context, @JvmField val surfaceId: Int) : ContextWrapper(base)
