// Stand-in for the Appodeal consent module's errors (no registry serves it).
package com.appodeal.consent

sealed class ConsentManagerError(message: String) : Exception(message) {

    class LoadingError(message: String) : ConsentManagerError(message)

    class ShowingError(message: String) : ConsentManagerError(message)
}
