// Stand-in for the Appodeal SDK core's context holder (not served by any registry):
// the core sets the context at start.
package com.appodeal.ads.context

import android.content.Context

object ContextHolder {
    lateinit var context: Context
}
