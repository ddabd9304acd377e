// Stand-in for Play Games' EventsClient (no Play Games service here): each increment is written to the log.
package com.google.android.gms.games;

import android.util.Log;

public class EventsClient {
    public void increment(String eventId, int numSteps) {
        Log.i("EventsClient", "increment " + eventId + " by " + numSteps);
    }
}
