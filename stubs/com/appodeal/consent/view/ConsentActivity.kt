// Stand-in for the Appodeal consent module's form screen (no registry serves it): shows the
// loaded form's view; Back closes the form with no choice made.
package com.appodeal.consent.view

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.appodeal.consent.internal.ConsentFormController
import com.appodeal.consent.internal.ConsentOpenedNotifier
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConsentActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val controller = controller ?: return finish()
        isShowing = true
        controller.activity = this
        (controller.consentView.parent as? ViewGroup)?.removeView(controller.consentView)
        setContentView(controller.consentView)
        MainScope().launch { ConsentOpenedNotifier(controller).notifyOpened() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        controller?.onClosed(null)
    }

    companion object {

        var isShowing = false

        internal var controller: ConsentFormController? = null
    }
}
