/*
 * Fetches an app instance ID from the bridge's instance for the application context, blocking
 * until its asynchronous task completes; any missing step or thrown exception yields null.
 */
package com.unity3d.ads.core.data.datasource

import com.unity3d.services.core.fid.FIdStaticBridge
import com.unity3d.services.core.properties.ApplicationContextProvider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await

internal class AndroidFIdDataSource(
    private val contextProvider: ApplicationContextProvider
) : FIdDataSource {
    private var bridge: FIdStaticBridge = FIdStaticBridge()

    override fun invoke(): String? = runCatching {
        val context = contextProvider.applicationContext ?: return null
        val firebaseInstallations = bridge.getInstance(context)
        val appInstanceIdTask = firebaseInstallations?.appInstanceId
        return if (appInstanceIdTask != null) {
            // runBlocking keeps invoke synchronous, holding the calling thread until the task
            // finishes.
            runBlocking {
                appInstanceIdTask.await()
            }
        } else {
            null
        }
    }.getOrNull()
}
