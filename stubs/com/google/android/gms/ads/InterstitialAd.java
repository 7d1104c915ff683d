// Stand-in for the ad service's interstitial: not the real library; it loads and shows no ad,
// and only keeps the last request and the number of show calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public AdRequest request;
    public int shows;

    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdListener(AdListener listener)
    {
    }

    public void loadAd(AdRequest request)
    {
        this.request = request;
    }

    /**
     * Every call is counted; the real show does nothing unless an ad has loaded.
     */
    public void show()
    {
        shows++;
    }
}
