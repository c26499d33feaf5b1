// Stand-in for the Appodeal consent module's form (no registry serves it): hands on to the first
// commit's consent code in com.appodeal.consent.internal, and shows the form in ConsentActivity.
package com.appodeal.consent

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.appodeal.consent.internal.ConsentFormController
import com.appodeal.consent.internal.ConsentFormLoader
import com.appodeal.consent.internal.ConsentState
import com.appodeal.consent.view.ConsentActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ConsentForm(private val context: Context, listener: ConsentFormListener) {

    private val controller = ConsentFormController(context, object : ConsentFormController.ConsentFormListener {
        override fun onLoaded() = listener.onConsentFormLoaded(this@ConsentForm)

        override fun onError(error: ConsentManagerError) = listener.onConsentFormError(error)

        override fun onOpened() = listener.onConsentFormOpened()

        override fun onClosed() = listener.onConsentFormClosed(ConsentState.consent)
    })

    private val loader = ConsentFormLoader(controller)

    fun load() {
        MainScope().launch { loader.load() }
    }

    fun show() {
        ConsentState.isFormShown = true
        ConsentActivity.controller = controller
        val intent = Intent(context, ConsentActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
