package com.unity3d.ads.core.data.model

/**
 * Details about whether the session token was available and if we had to wait for it.
 */
public enum class SessionTokenWait {
    /** Session token found in storage */
    STORED,

    /** Session token arrived after waiting */
    ARRIVED,

    /** Initialization finished before header bidding token was requested */
    INIT_FINISHED,

    /** Wait deadline exceeded - session token had not arrived by the deadline */
    DEADLINE;
    
    /**
     * Lowercase name, so INIT_FINISHED becomes "init_finished", and renaming a constant changes
     * this string.
     */
    override fun toString(): String = name.lowercase()
}
