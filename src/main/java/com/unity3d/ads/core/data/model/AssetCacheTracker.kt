package com.unity3d.ads.core.data.model

import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource

/**
 * Thread-safe tracker for cache hit information of assets (files requested by URL).
 *
 * Collects cache statistics (e.g. cache hit, total size, caching time) across asset requests.
 */
public class AssetCacheTracker(
    private val timeSource: TimeSource.WithComparableMarks = TimeSource.Monotonic
) {
    /**
     * Every field below is read and written only under this instance's monitor. requestCount
     * counts each track call, repeats included, while requestedUrls keeps each URL once.
     */
    private var requestCount = 0
    private var cacheHitCount = 0
    private val sizeBytesByUrl = mutableMapOf<String, Long>()
    private var firstStart: ComparableTimeMark? = null
    private var lastEnd: ComparableTimeMark? = null
    private val requestedUrls = mutableSetOf<String>()
    private val cachedUrls = mutableSetOf<String>()

    /** Immutable snapshot of collected cache statistics. */
    public data class Snapshot(
        /**
         * Whether all assets were cache hits. Null if no assets were requested.
         */
        val cacheHit: Boolean?,
        /**
         * The combined cache size, eg. the on-device file size of the assets.
         * Total bytes for all cached assets; null when no cached assets tracked.
         */
        val cachedAssetSizeBytes: Long?,
        /**
         * The total time the cache lookup
         * spans from the start of the first asset request to the end of the last asset request.
         */
        val cachingTimeMs: Long?,
        /** Number of distinct asset URLs requested at the time of snapshot, null if none were requested. */
        val mandatoryFilesRequested: Int?,
        /** Number of asset URLs currently cached, null if no assets were requested. */
        val mandatoryFilesCached: Int?
    )

    /**
     * Cached-asset metadata needed for the stats report.
     * [sizeBytes] is only recorded when it is not negative.
     */
    public data class CachedAsset(
        val fromCache: Boolean,
        val sizeBytes: Long
    )

    /**
     * True if every request so far was a cache hit; false otherwise; null if no requests.
     * Derived from cacheHitCount and requestCount: all hits when counts match.
     */
    public val cacheHit: Boolean?
        @Synchronized get() = if (requestCount == 0) null else (cacheHitCount == requestCount)

    /**
     * Combined size of all cached assets. Returns null if no cached assets have been tracked.
     */
    public val cachedAssetSizeBytes: Long?
        @Synchronized get() = if (sizeBytesByUrl.isEmpty()) null else sizeBytesByUrl.values.sum()

    /**
     * The total time the cache lookup spans from the start of the first asset request
     * to the end of the last asset request.
     * Includes only time spent in request lambdas.
     */
    public val cachingTimeMs: Long?
        @Synchronized get() {
            val earliestStart = firstStart ?: return null
            val latestEnd = lastEnd ?: return null
            // Truncates to whole milliseconds, so a 1.9 ms span reports 1.
            return (latestEnd - earliestStart).inWholeMilliseconds
        }

    private fun requestStarted(url: String) {
        synchronized(this) {
            requestCount++
            requestedUrls.add(url)
        }
    }

    private fun requestFinished(url: String, start: ComparableTimeMark, end: ComparableTimeMark, cachedAsset: CachedAsset?) {
        synchronized(this) {
            // Keeps the widest window across overlapping calls, idle gaps included: starts at 0
            // and 5 ms with ends at 10 and 30 ms give 30 ms.
            firstStart = firstStart?.let { minOf(it, start) } ?: start
            lastEnd = lastEnd?.let { maxOf(it, end) } ?: end
            cachedAsset?.let {
                cachedUrls.add(url)
                // Hits are counted per call, so one failed or non-hit call makes cacheHit false.
                if (it.fromCache) {
                    cacheHitCount++
                }
                // Keyed by URL, so a repeated URL is summed once, at its latest size.
                if (it.sizeBytes >= 0) {
                    sizeBytesByUrl[url] = it.sizeBytes
                }
            }
        }
    }

    public companion object {
        /**
         * Priority for assets that are mandatory.
         */
        public const val MANDATORY_PRIORITY: Int = 0
    }

    /**
     * Tracks a single asset request.
     * @param url URL of the asset
     * @param request the request to run and time
     * @param cachedAsset extracts grouped metadata; null result → file not recorded
     * @return result of the request
     */
    public suspend fun <T> track(
        url: String,
        request: suspend () -> T,
        cachedAsset: (T) -> CachedAsset?
    ): T {
        // Counted before the request runs, so a snapshot taken mid-request sees cacheHit false
        // until it finishes.
        requestStarted(url)
        val start = timeSource.markNow()
        val result = try {
            request()
        } catch (e: Throwable) {
            // A failed request still widens the timing window but records no file, and the
            // exception, cancellation included, is rethrown.
            val end = timeSource.markNow()
            requestFinished(url, start, end, null)
            throw e
        }
        val end = timeSource.markNow()
        requestFinished(url, start, end, cachedAsset(result))
        return result
    }

    /**
     * Produces a snapshot of the cache stats collected so far.
     */
    public fun snapshot(): Snapshot {
        // One lock over the whole read keeps the fields consistent, and the getters re-enter the
        // same monitor.
        synchronized(this) {
            val cacheHit = cacheHit
            val sizeBytes = cachedAssetSizeBytes
            val cachingMs = cachingTimeMs
            val requestedCount = requestedUrls.size.takeIf { it > 0 }
            // Unlike the requested count, this is 0 rather than null when URLs were requested but
            // none cached. It includes URLs whose asset did not come from cache.
            val cachedCount = if (requestedUrls.isNotEmpty()) cachedUrls.size else null

            return Snapshot(
                cacheHit = cacheHit,
                cachedAssetSizeBytes = sizeBytes,
                cachingTimeMs = cachingMs,
                mandatoryFilesRequested = requestedCount,
                mandatoryFilesCached = cachedCount,
            )
        }
    }
}
