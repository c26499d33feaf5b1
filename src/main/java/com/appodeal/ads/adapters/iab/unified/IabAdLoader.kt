package com.appodeal.ads.adapters.iab.unified

import android.content.Context
import com.appodeal.ads.adapters.iab.mraid.unified.MraidAdapterParams

/** How a creative is loaded: the base URL its relative links resolve against. */
class IabLoadConfig(val baseUrl: String?)

/** Receives a creative ready to be rendered, with the params of the adapter that asked for it. */
interface IabLoadCallback {
    fun onCreativeLoaded(context: Context, creative: String, baseUrl: String?, params: IabAdapterParams)
}

/** The adapter's params as the IAB loader hands them back to its callback. */
class IabAdapterParams(val adParams: MraidAdapterParams)

/**
 * Loads one creative: the ad's own load config wins over the default one; the result goes to the
 * callback on the thread that runs this.
 */
class IabAdLoader(
    private val context: Context,
    private val creative: String,
    private val loadConfig: IabLoadConfig?,
    private val defaultConfig: IabLoadConfig,
    private val params: IabAdapterParams,
    private val callback: IabLoadCallback,
) : Runnable {

    override fun run() {
        val baseUrl = loadConfig?.baseUrl ?: defaultConfig.baseUrl
        callback.onCreativeLoaded(context, creative, baseUrl, params)
    }

    companion object {
        val DEFAULT_CONFIG = IabLoadConfig(baseUrl = null)
    }
}
