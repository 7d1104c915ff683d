// Stand-in for the ad service's request: not the real library; it asks no server for an ad.
package com.google.android.gms.ads;

public class AdRequest
{
    public static class Builder
    {
        /**
         * The device id is ignored; the real builder marks that device for test ads.
         */
        public Builder addTestDevice(String deviceId)
        {
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
