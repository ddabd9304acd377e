package com.unity3d.ads.core.data.model

/**
 * Type of header bidding token that was generated.
 */
public enum class HeaderBiddingTokenType {
    /** Full token */
    FULL,

    /** Initialization token */
    INIT,

    /** Token with limited data */
    LIMITED;
    
    /**
     * Lowercase name, so FULL becomes "full", and renaming a constant changes this string.
     */
    override fun toString(): String = name.lowercase()
}
