package com.appodeal.ads.adapters.iab.mraid.unified

import com.appodeal.ads.adapters.iab.unified.IabLoadConfig

/**
 * An MRAID ad unit: its creative (markup), how to load it (null: the default config), the browser
 * app its clicks open in (null: the system's choice), and the URL schemes a click may open.
 */
class MraidAdapterParams(
    val creative: String,
    val loadConfig: IabLoadConfig? = null,
    val browserConfig: String? = null,
    val clickConfig: Set<String> = setOf("http", "https", "market"),
)
