// Stands in for the Bidon SDK's won ad (org.bidon.sdk.ads.Ad); no registry serves Bidon.
package org.bidon.sdk.ads

/** The network that served the ad and its eCPM in USD. */
class Ad(val networkName: String, val ecpm: Double)
