// Stand-in for the ads SDK's AdRequest (play-services-ads is served by no registry here): asks no ad service.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Only build exists here; the real Builder also has setters such as addKeyword.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
