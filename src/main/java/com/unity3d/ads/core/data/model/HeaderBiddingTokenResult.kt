package com.unity3d.ads.core.data.model

import com.unity3d.ads.core.extensions.toBase64
import quasavel.v1.HeaderBiddingTokenOuterClass

/**
 * Result of generating a header bidding token with details about how it was created.
 * 
 * @property token The generated header bidding token
 * @property tokenType The type of token that was generated (FULL, INIT, or LIMITED)
 * @property sessionTokenWait Details about whether/how we waited for session token availability
 */
public data class HeaderBiddingTokenResult(
    val token: HeaderBiddingTokenOuterClass.HeaderBiddingToken,
    val tokenType: HeaderBiddingTokenType,
    val sessionTokenWait: SessionTokenWait
) {
    /**
     * Built once, on first access, as "2:" plus the Base64 of the protobuf bytes. It is outside
     * the constructor, so equals ignores it.
     */
    public val value: String by lazy {
        "2:${token.toByteString().toBase64()}"
    }
}
