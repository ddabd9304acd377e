/*
 * Refreshes the ad data of loaded ads that use a DeferredAdPlayer whenever a broadcast event
 * arrives. startRequestObserver collects the broadcast flow in the given scope. For each event it
 * launches refreshAd in each ad's own scope, and the refreshing set keeps it to one refresh per
 * opportunity id at a time. refreshAd waits the campaign's refresh delay, then applyRefresh
 * fetches new data, caches its assets and swaps the new data into the player. Each decided outcome
 * is stored on the AdObject and sent as a diagnostic metric by report.
 */
package com.unity3d.ads.core.domain

import com.google.protobuf.ByteString
import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.DeferredAdPlayer
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.AdRefreshState
import com.unity3d.ads.core.data.repository.AdRepository
import quasavel.v1.ErrorOuterClass
import quasavel.v1.copy
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class AdRefresh(
    private val scope: CoroutineScope,
    private val adRepository: AdRepository,
    private val cacheAssets: CacheAssets,
    private val refresh: Refresh,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val broadcastEvents: Flow<String> = AdPlayer.broadcastEventChannel
) {
    /**
     * Holds the opportunity ids with a refresh in flight; it is backed by a ConcurrentHashMap
     * because separate ad scopes add and remove entries concurrently.
     */
    private val refreshing = Collections.newSetFromMap(ConcurrentHashMap<ByteString, Boolean>())
    private val isRunning = AtomicBoolean(false)

    fun startRequestObserver() {
        // Repeated calls do nothing while collection is active; the completion handler below
        // clears the flag, so a later call can start collecting again.
        if (!isRunning.compareAndSet(false, true)) return

        val events = broadcastEvents.filter { isRunning.get() }
        events.onEach {
            for (adObject in adRepository.allAds.values) {
                adObject.adPlayer as? DeferredAdPlayer ?: continue
                // add returns false when the id is already present, so an event that arrives
                // during an ongoing refresh is skipped; the id is removed when the job completes,
                // whether it finished, failed or was cancelled.
                if (refreshing.add(adObject.opportunityId)) {
                    adObject.adScope.launch {
                        refreshAd(adObject)
                    }.invokeOnCompletion {
                        refreshing.remove(adObject.opportunityId)
                    }
                }
            }
        }.launchIn(scope).invokeOnCompletion {
            isRunning.set(false)
        }
    }

    internal suspend fun refreshAd(adObject: AdObject) {
        val player = adObject.adPlayer as? DeferredAdPlayer ?: return
        val current = player.currentAd ?: return
        val delayMs = current.campaignMetadata.adDataRefreshDelayMs
        // An empty token or a non-positive delay, such as 0 ms, marks the ad as not refreshable,
        // and nothing is reported.
        if (current.adDataRefreshToken.isEmpty() || delayMs <= 0) return

        delay(delayMs.toDuration(DurationUnit.MILLISECONDS))

        // The ad may have been committed to show while waiting; its data is then left untouched
        // and recorded as reused.
        if (player.isCommittedToShow) {
            report(adObject, AdRefreshState.REUSE_DURING_RELOAD)
            return
        }
        // Sets a default outcome before the network call, but only when no earlier outcome is
        // recorded.
        if (adObject.adRefreshState == null) {
            adObject.adRefreshState = AdRefreshState.REUSE_DURING_RELOAD
        }

        try {
            applyRefresh(
                adObject = adObject,
                player = player,
                token = current.adDataRefreshToken,
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not counted as a refresh error.
            throw e
        } catch (ex: Throwable) {
            // Any failure while refreshing is reported as an error outcome
            report(adObject, AdRefreshState.REUSE_ERROR)
        }
    }

    private suspend fun applyRefresh(
        adObject: AdObject,
        player: DeferredAdPlayer,
        token: ByteString,
    ) {
        val refreshAdResponse = refresh(adObject.opportunityId, token)

        // Yields a failure outcome, or null for a usable response. An error with the no-fill code
        // gives REUSE_NO_FILL, and any other error gives REUSE_ERROR. Empty ad data, missing
        // metadata or no assets give no fill, and failed caching gives an error.
        val promotionFailure = if (refreshAdResponse.hasError()) {
            if (refreshAdResponse.error.errorCode == ErrorOuterClass.PublicErrorCode.PUBLIC_ERROR_CODE_LOAD_NO_FILL) {
                AdRefreshState.REUSE_NO_FILL
            } else {
                AdRefreshState.REUSE_ERROR
            }
        } else if (refreshAdResponse.adData.isEmpty()
            || !refreshAdResponse.hasCampaignMetadata()
            || refreshAdResponse.campaignMetadata.assetsToCacheList.isEmpty()
        ) {
            AdRefreshState.REUSE_NO_FILL
        } else if (!cacheAssets(adObject, refreshAdResponse.campaignMetadata.assetsToCacheList)) {
            AdRefreshState.REUSE_ERROR
        } else {
            null
        }

        // Only a usable response reaches tryRefresh; REUSE_RELOADED is reported if the player
        // accepts the new ad, and REUSE_DURING_RELOAD if it does not.
        val outcome = promotionFailure
            ?: if (player.tryRefresh { current ->
                    current.copy {
                        adData = refreshAdResponse.adData
                        adDataRefreshToken = refreshAdResponse.adDataRefreshToken
                        trackingToken = refreshAdResponse.trackingToken
                        campaignMetadata = refreshAdResponse.campaignMetadata
                    }
                }) {
                AdRefreshState.REUSE_RELOADED
            } else {
                AdRefreshState.REUSE_DURING_RELOAD
            }
        report(adObject, outcome)
    }

    private fun report(adObject: AdObject, outcome: AdRefreshState) {
        // Overwrites any earlier state, so the last reported outcome is the one kept.
        adObject.adRefreshState = outcome
        sendDiagnosticEvent(
            metricName = "native_ad_refresh_outcome",
            tags = mapOf("reason" to outcome.name),
            adObject = adObject,
        )
    }
}
