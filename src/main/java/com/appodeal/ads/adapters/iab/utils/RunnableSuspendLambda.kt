/*
 * Adapts a Runnable to a suspend lambda so launch can run it; the scope is ignored.
 */
package com.appodeal.ads.adapters.iab.utils

import kotlinx.coroutines.CoroutineScope

class RunnableSuspendLambda(private val runnable: Runnable) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        runnable.run()
    }

}
