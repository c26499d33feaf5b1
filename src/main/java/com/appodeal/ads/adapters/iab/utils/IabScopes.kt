package com.appodeal.ads.adapters.iab.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope IAB loads run on: the main thread, where IAB views are made; one failure stops no other. */
object IabScopes {
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
