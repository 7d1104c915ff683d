/*
 * A preference screen that stores its values in the file named MOTION.SP_NAME and copies them into
 * MOTION's static fields on creation and after every change. Each copy also enables or disables
 * the sub-options of the ripple and drop groups to match their switches. The screen loads a banner
 * ad and an interstitial ad; the interstitial is shown on back presses and on clicks of bg or
 * drop.
 */
package com.velmerex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.algo.Utils;
import com.farabi.magic.touch.sunset.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Settings extends PreferenceActivity implements
        OnSharedPreferenceChangeListener, OnPreferenceClickListener
{
    private final String TAG = getClass().getName();

    InterstitialAd mInterstitialAd;

    /**
     * Shows the interstitial that is already loaded, then starts loading the next one so a later
     * call has an ad to show.
     */
    private void requestNewInterstitial()
    {
        if (mInterstitialAd != null)
            mInterstitialAd.show();

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("F853E9B8F915E35D3D85EA615FFC1924")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * This must run after setContentView, because the adView only exists in the inflated layout.
     */
    private void initAd()
    {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("F853E9B8F915E35D3D85EA615FFC1924")
                .build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERESTIAL_AD_UNIT_ID));
        AdRequest interstitialRequest = new AdRequest.Builder().addTestDevice("F853E9B8F915E35D3D85EA615FFC1924")
                .build();
        mInterstitialAd.loadAd(interstitialRequest);

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The file name must be set before addPreferencesFromResource so the preferences bind to
        // that file and not to the default one.
        getPreferenceManager().setSharedPreferencesName(MOTION.SP_NAME);
        addPreferencesFromResource(R.xml.settings);
        setContentView(R.layout.settings_layout);
        initAd();
        // This listener is removed in onDestroy, which keeps the registrations paired.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(
                this);
        // findPreference returns null if a key is missing from R.xml.settings, so each key used
        // here must exist there.
        findPreference("rate").setOnPreferenceClickListener(this);
        findPreference("share").setOnPreferenceClickListener(this);

        findPreference("bg").setOnPreferenceClickListener(this);
        findPreference("drop").setOnPreferenceClickListener(this);

        // This opens the same file the preference manager uses, so MOTION is filled with the
        // stored values before any change happens.
        SharedPreferences sp = getSharedPreferences(MOTION.SP_NAME, Context.MODE_PRIVATE);
        initPrefs(sp);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public void onBackPressed()
    {
        // This runs before super.onBackPressed, which finishes the activity.
        requestNewInterstitial();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(
                this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        initPrefs(sharedPreferences);
    }

    /**
     * List preferences store strings, so numeric values are parsed; a non-numeric stored value
     * throws NumberFormatException. When a key is absent, these fallbacks replace MOTION's initial
     * values, for example size becomes 2 and type becomes 4.
     */
    private void initPrefs(SharedPreferences sp)
    {
        MOTION.bg = Integer.parseInt(sp.getString("bg", "0"));
        MOTION.ripple = sp.getBoolean("ripple", true);
        MOTION.rippleDensity = Integer.parseInt(sp.getString("rippleDensity", "2"));
        MOTION.tail = sp.getBoolean("tail", false);

        MOTION.sound = sp.getBoolean("sound", false);

        MOTION.drop = sp.getBoolean("drop", false);
        MOTION.density = Integer.parseInt(sp.getString("density", "30"));
        MOTION.speed = Integer.parseInt(sp.getString("dropSpeed", "1"));
        MOTION.size = Integer.parseInt(sp.getString("dropSize", "2"));
        MOTION.type = Integer.parseInt(sp.getString("dropType", "4"));

        // The enabled state follows the values just read, so turning ripple or drop off greys out
        // its dependent options after every change.
        modifyRippleValues(MOTION.ripple);
        modifyDropValues(MOTION.drop);
    }

    private void modifyRippleValues(boolean enabled)
    {
        findPreference("rippleDensity").setEnabled(enabled);
        findPreference("tail").setEnabled(enabled);

        // The sound option belongs to the ripple group and is disabled together with it.
        findPreference("sound").setEnabled(enabled);
    }

    private void modifyDropValues(boolean enabled)
    {
        findPreference("density").setEnabled(enabled);
        findPreference("dropSpeed").setEnabled(enabled);
        findPreference("dropSize").setEnabled(enabled);
        findPreference("dropType").setEnabled(enabled);
    }

    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        String key = preference.getKey();

        if (key.equalsIgnoreCase("rate"))
        {
            Log.e(TAG, "rate");
            Utils.rateThisApp(Settings.this);
        }
        else if (key.equalsIgnoreCase("share"))
        {
            Log.e(TAG, "share");
            Utils.share(Settings.this);
        }
        else if (key.equalsIgnoreCase("bg"))
        {
            requestNewInterstitial();
        }
        else if (key.equalsIgnoreCase("drop"))
        {
            requestNewInterstitial();
        }

        // Returning false leaves the click unconsumed, so the preference's default handling still
        // runs after the ad or the share or rate action.
        return false;
    }

}
