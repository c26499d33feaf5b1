// Stands in for the Bidon SDK's errors (org.bidon.sdk.config.BidonError); no registry serves Bidon.
package org.bidon.sdk.config

sealed class BidonError(message: String) : Throwable(message) {
    object NoFill : BidonError("No fill")
    object NetworkError : BidonError("Network error")
    object Timeout : BidonError("Timed out")
    object AppKeyIsInvalid : BidonError("App key is invalid")
    class Unspecified(message: String) : BidonError(message)
}
