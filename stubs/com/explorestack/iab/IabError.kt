// Stands in for the explorestack IAB SDK's error (com.explorestack.iab.IabError), which no registry
// serves; its code and message are read through c() and d(), as the adapters call them.
package com.explorestack.iab

class IabError(private val code: Int, private val message: String) {
    fun c(): Int = code

    fun d(): String = message
}
