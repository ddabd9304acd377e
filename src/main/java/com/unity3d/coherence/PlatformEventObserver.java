/*
 * Turns Android activity-lifecycle and memory callbacks into integer event codes, flag bits and an
 * activity class name, and hands them to a Sink. install registers one observer on the Application
 * from the main thread. Its sink forwards each event with the session handle to
 * CoherenceBridge.postPlatformEvent. It then posts an APP_LAUNCHED snapshot and, if the process is
 * currently foreground, an APP_FOREGROUND snapshot. After that, the set of started activities and
 * the inForeground flag decide the app-level foreground and background transitions, and low-memory
 * callbacks become LOW_MEMORY events.
 */
package com.unity3d.coherence;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Observes activity lifecycle and low-memory signals and posts events to a
 * {@link Sink}.
 */
final class PlatformEventObserver implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    // Event type values.
    static final int APP_LAUNCHED = 1;
    static final int APP_FOREGROUND = 2;
    static final int APP_BACKGROUND = 3;
    static final int ACTIVITY_CREATED = 16;
    static final int ACTIVITY_STARTED = 17;
    static final int ACTIVITY_RESUMED = 18;
    static final int ACTIVITY_PAUSED = 19;
    static final int ACTIVITY_STOPPED = 20;
    static final int ACTIVITY_DESTROYED = 21;
    static final int LOW_MEMORY = 7;

    // Flag bits.
    static final int FLAG_SNAPSHOT = 1 << 0;
    static final int FLAG_CONFIG_CHANGE = 1 << 3;
    static final int FLAG_FINISHING = 1 << 4;

    private final Sink sink;

    // Touched only on the main thread (lifecycle callbacks fire on main;
    // install() runs registration on main).
    private final Set<Activity> startedActivities = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * True between an APP_FOREGROUND post and the next APP_BACKGROUND; it keeps either event from
     * being posted twice in a row.
     */
    private boolean inForeground;

    PlatformEventObserver(@NonNull Sink sink) {
        this.sink = sink;
    }

    /** Observed events sink; called on the main thread. */
    interface Sink {
        /**
         * activity is the activity's class name, or null for app-level events.
         */
        void post(int type, int flags, @Nullable String activity);
    }

    /**
     * Register callbacks on the given application and dispatch a one-shot
     * {@link #APP_LAUNCHED} snapshot. All framework calls run on the main
     * thread.
     */
    static void install(@NonNull Context appContext, long sessionHandle) {
        try {
            // If the application context is not an Application, the cast fails and the outer catch
            // absorbs it.
            Application app = (Application) appContext.getApplicationContext();
            Runnable body = () -> {
                try {
                    PlatformEventObserver obs = new PlatformEventObserver(
                            (type, flags, activity) -> CoherenceBridge.postPlatformEvent(sessionHandle, type, flags, activity));
                    app.registerActivityLifecycleCallbacks(obs);
                    app.registerComponentCallbacks(obs);
                    // Registration and snapshot run in one main-thread pass, so no lifecycle
                    // callback can run between them.
                    obs.emitSnapshot(isProcessInForeground(app));
                } catch (RuntimeException ignored) {
                    // Best effort; failures are ignored.
                }
            };
            // The body runs inline when already on the main thread and is otherwise posted; in the
            // posted case install returns before anything is registered.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                body.run();
            } else {
                new Handler(Looper.getMainLooper()).post(body);
            }
        } catch (RuntimeException ignored) {
            // Best effort; failures are ignored.
        }
    }

    private static boolean isProcessInForeground(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // getMyMemoryState fills in this process's importance, and only IMPORTANCE_FOREGROUND
        // counts as foreground.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    private void post(int type, Activity a) {
        // For example, a stop during rotation posts flags 8, and the destroy of a finished
        // activity posts 16.
        int flags = 0;
        if (a.isChangingConfigurations()) {
            flags |= FLAG_CONFIG_CHANGE;
        }
        if (a.isFinishing()) {
            flags |= FLAG_FINISHING;
        }
        sink.post(type, flags, a.getClass().getName());
    }

    void emitSnapshot(boolean foreground) {
        sink.post(APP_LAUNCHED, FLAG_SNAPSHOT, null);
        if (foreground) {
            // Setting the flag here means the first onActivityStarted afterwards posts no second
            // APP_FOREGROUND.
            inForeground = true;
            sink.post(APP_FOREGROUND, FLAG_SNAPSHOT, null);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
        post(ACTIVITY_CREATED, a);
    }

    @Override
    public void onActivityStarted(Activity a) {
        // The ACTIVITY_STARTED event is posted before any APP_FOREGROUND transition, so the sink
        // sees the activity event first.
        post(ACTIVITY_STARTED, a);
        startedActivities.add(a);
        if (!inForeground) {
            inForeground = true;
            sink.post(APP_FOREGROUND, 0, null);
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
        post(ACTIVITY_RESUMED, a);
    }

    @Override
    public void onActivityPaused(Activity a) {
        post(ACTIVITY_PAUSED, a);
    }

    @Override
    public void onActivityStopped(Activity a) {
        post(ACTIVITY_STOPPED, a);
        // The set compares by identity, so each activity instance counts once. A stop during a
        // configuration change posts no APP_BACKGROUND and leaves inForeground true, so the
        // recreated activity's start posts no new APP_FOREGROUND either.
        startedActivities.remove(a);
        if (startedActivities.isEmpty() && !a.isChangingConfigurations() && inForeground) {
            inForeground = false;
            sink.post(APP_BACKGROUND, 0, null);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
        // Not mapped to an event.
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        post(ACTIVITY_DESTROYED, a);
    }

    @Override
    public void onConfigurationChanged(Configuration c) {
        // Not mapped to an event.
    }

    @Override
    public void onLowMemory() {
        sink.post(LOW_MEMORY, 0, null);
    }

    @Override
    public void onTrimMemory(int level) {
        // Posts only for TRIM_MEMORY_RUNNING_CRITICAL and for TRIM_MEMORY_COMPLETE or higher; the
        // RUNNING_MODERATE, RUNNING_LOW, UI_HIDDEN, BACKGROUND and MODERATE levels are ignored.
        if ((level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && level < ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
                || level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            sink.post(LOW_MEMORY, 0, null);
        }
    }
}
