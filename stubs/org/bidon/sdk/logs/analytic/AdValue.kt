// Stands in for the Bidon SDK's paid revenue (org.bidon.sdk.logs.analytic.AdValue); no registry
// serves Bidon.
package org.bidon.sdk.logs.analytic

class AdValue(val adRevenue: Double, val currency: String)
