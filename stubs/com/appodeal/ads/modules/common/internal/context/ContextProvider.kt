// Stands in for the Appodeal SDK core's ContextProvider, which no registry serves: the contexts
// the core hands an adapter's load.
package com.appodeal.ads.modules.common.internal.context

import android.app.Activity
import android.content.Context

open class ContextProvider(
    open val resumedActivity: Activity?,
    open val applicationContext: Context,
)
