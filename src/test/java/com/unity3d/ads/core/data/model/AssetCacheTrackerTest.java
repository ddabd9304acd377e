/*
 * Checks AssetCacheTracker's snapshot of asset requests and two enums' lowercase names. Requests
 * are run through a helper that calls the suspending track method with a continuation that does
 * nothing, which works because none of the requests suspends. The snapshot is then read for cache
 * hit, counts, size and time.
 */
package com.unity3d.ads.core.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

public class AssetCacheTrackerTest {
    private final AssetCacheTracker tracker = new AssetCacheTracker();

    /** Runs the suspending track call; the requests here never suspend, so it returns at once. */
    private Object track(String url, Object result, AssetCacheTracker.CachedAsset asset) {
        // A Kotlin suspend function takes a Continuation as its last argument and returns its
        // result directly when it does not suspend; a RuntimeException given as result is thrown
        // instead, to act as a failed request.
        Function1<Continuation<? super Object>, Object> request = continuation -> {
            if (result instanceof RuntimeException) throw (RuntimeException) result;
            return result;
        };
        // Every result maps to the given CachedAsset, so each call decides whether it counts as
        // cached and how large it is.
        return tracker.track(url, request, value -> asset, new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
            }
        });
    }

    @Test
    public void snapshotIsEmptyBeforeAnyRequest() {
        AssetCacheTracker.Snapshot snapshot = tracker.snapshot();
        assertNull(snapshot.getCacheHit());
        assertNull(snapshot.getMandatoryFilesRequested());
        assertNull(snapshot.getMandatoryFilesCached());
        assertNull(snapshot.getCachingTimeMs());
    }

    @Test
    public void snapshotCountsHitsAMissAndAFailure() {
        assertEquals("a", track("u1", "a", new AssetCacheTracker.CachedAsset(true, 100)));
        track("u1", "a", new AssetCacheTracker.CachedAsset(true, 150));
        track("u2", "b", new AssetCacheTracker.CachedAsset(true, 50));
        // Cache hit stays true while every tracked asset was a hit.
        assertTrue(tracker.snapshot().getCacheHit());

        track("u3", "c", new AssetCacheTracker.CachedAsset(false, -1));
        try {
            track("u4", new IllegalStateException("offline"), null);
            fail();
        } catch (IllegalStateException expected) {
        }

        // Four distinct URLs were requested and three completed, the failed u4 being the one not
        // cached.
        AssetCacheTracker.Snapshot snapshot = tracker.snapshot();
        assertFalse(snapshot.getCacheHit());
        // 200 equals the later size of u1 (150) plus u2's 50; u1's first size of 100 and u3's -1
        // are not in it.
        assertEquals(Long.valueOf(200), snapshot.getCachedAssetSizeBytes());
        assertEquals(Integer.valueOf(4), snapshot.getMandatoryFilesRequested());
        assertEquals(Integer.valueOf(3), snapshot.getMandatoryFilesCached());
        // Only a non-negative time can be checked, since it depends on the clock.
        assertTrue(snapshot.getCachingTimeMs() >= 0);
    }

    @Test
    public void tokenTypesAndWaitsNameThemselvesInLowercase() {
        // The enums give lowercase names from toString.
        assertEquals("limited", HeaderBiddingTokenType.LIMITED.toString());
        assertEquals("init_finished", SessionTokenWait.INIT_FINISHED.toString());
    }
}
