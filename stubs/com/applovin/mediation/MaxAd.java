// Stand-in for AppLovin MAX's MaxAd (an ad service that cannot be reached here): the members this app calls.
package com.applovin.mediation;

public interface MaxAd {
    double getRevenue();

    String getNetworkName();

    String getAdUnitId();

    String getPlacement();

    MaxAdFormat getFormat();
}
