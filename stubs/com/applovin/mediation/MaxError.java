// Stand-in for AppLovin MAX's MaxError: a load failure's code and message.
package com.applovin.mediation;

public class MaxError {
    /** The code the SDK gives when there is no network. */
    public static final int NO_NETWORK = -1009;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
