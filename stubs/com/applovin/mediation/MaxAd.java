// Stand-in for AppLovin MAX's ad; no MAX ad loads here.
package com.applovin.mediation;

public interface MaxAd {
}
