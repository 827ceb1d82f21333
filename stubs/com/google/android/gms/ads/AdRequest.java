// Stand-in for the ad service's request: holds nothing, since the stand-in banner loads no ad.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Only build() here, unlike the library's Builder.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
