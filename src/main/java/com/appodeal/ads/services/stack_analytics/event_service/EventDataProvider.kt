/*
 * Holds the context and the device, application and user data that EventRequestSender reads when
 * it builds the request's appodeal section.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData

internal class EventDataProvider(
    val context: Context, val deviceData: DeviceData, val applicationData: ApplicationData,
    val userPersonalData: UserPersonalData
)
