// Stands in for the explorestack IAB SDK's click callback (com.explorestack.iab.utils), which no
// registry serves: how the host tells the SDK a click's URL was handled.
package com.explorestack.iab.utils

interface IabClickCallback {
    fun clickHandled()
    fun clickHandleError()
}
