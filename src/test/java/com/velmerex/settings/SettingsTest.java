/*
 * Robolectric tests of the activity the launcher opens for this package. They seed or change
 * shared preferences, then check that MOTION's static fields follow them and which preferences are
 * enabled. They also check that the rate and share items start the expected intents. Through the
 * InterstitialAd's recorded request and show count, they check when an interstitial is shown.
 */
package com.velmerex.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.farabi.magic.touch.sunset.R;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
    private static final String APP = "com.farabi.magic.touch.sunset";

    /** Starts the activity that the launcher starts for this app. */
    private Settings open() throws Exception
    {
        // Going through the launch intent also checks that the manifest's launcher entry resolves;
        // asSubclass throws ClassCastException if that class is not a Settings.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(APP);
        Class<? extends Settings> type = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Settings.class);
        // setup drives the activity through create, start, resume and visible, so views exist and
        // the preference list is filled before any check.
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    private void click(Settings settings, String key)
    {
        // Finds each list row whose preference has the given key and clicks it the way a user tap
        // would; an unknown key clicks nothing and leaves the test to fail later.
        ListView list = settings.getListView();
        for (int i = 0; i < list.getCount(); i++)
            if (key.equals(((Preference) list.getItemAtPosition(i)).getKey()))
                list.performItemClick(null, i, i);
    }

    @Test
    public void opensUnderTheBannerWithStoredChoices() throws Exception
    {
        // Values go in before open so the activity reads them at start; list choices are stored as
        // strings like "3" and are expected back in MOTION as the ints 3 and 2.
        RuntimeEnvironment.getApplication().getSharedPreferences(MOTION.SP_NAME, 0).edit()
                .putString("bg", "3").putBoolean("ripple", false).putBoolean("drop", true)
                .putString("dropSpeed", "2").commit();
        Settings settings = open();

        View ad = settings.findViewById(R.id.adView);
        // The banner must have a height and end at or above the top of the preference list.
        assertTrue(ad.getHeight() > 0 && ad.getBottom() <= settings.getListView().getTop());
        assertEquals(3, MOTION.bg);
        assertFalse(MOTION.ripple);
        assertTrue(MOTION.drop);
        assertEquals(2, MOTION.speed);
        // Unstored choices take initPrefs' defaults.
        assertFalse(MOTION.sound);
        assertEquals(4, MOTION.type);
        // With ripple stored false, these three are expected disabled, while drop stored true
        // enables the four drop settings.
        for (String key : new String[] { "rippleDensity", "tail", "sound" })
            assertFalse(key, settings.findPreference(key).isEnabled());
        for (String key : new String[] { "density", "dropSpeed", "dropSize", "dropType" })
            assertTrue(key, settings.findPreference(key).isEnabled());
    }

    @Test
    public void everyChangeIsReadAgain() throws Exception
    {
        Settings settings = open();
        ((CheckBoxPreference) settings.findPreference("ripple")).setChecked(false);
        assertFalse(MOTION.ripple);
        assertFalse(settings.findPreference("tail").isEnabled());

        // An edit made straight to the store, not through a widget, must still reach MOTION.size
        // and enable dropSize.
        settings.getSharedPreferences(MOTION.SP_NAME, 0).edit().putBoolean("drop", true)
                .putString("dropSize", "3").commit();
        assertEquals(3, MOTION.size);
        assertTrue(settings.findPreference("dropSize").isEnabled());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception
    {
        Settings settings = open();
        click(settings, "rate");
        // Returns the oldest recorded start, or null if nothing was started.
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + APP, started.getDataString());
    }

    @Test
    public void shareOffersTheLinkThroughAChooser() throws Exception
    {
        Settings settings = open();
        click(settings, "share");
        // Share starts a chooser, so the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(settings).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the suffix is checked, so the web address before "?id=" may change.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + APP));
    }

    @Test
    public void bgDropAndBackShowTheInterstitial() throws Exception
    {
        Settings settings = open();
        // The request loaded at start is kept so the next check can prove a fresh one was loaded
        // after showing.
        AdRequest first = settings.mInterstitialAd.request;
        click(settings, "bg");
        assertEquals(1, settings.mInterstitialAd.shows);
        assertNotSame(first, settings.mInterstitialAd.request);
        // Clicking bg must also open its choice dialog.
        assertNotNull(ShadowDialog.getLatestDialog());

        click(settings, "drop");
        assertEquals(2, settings.mInterstitialAd.shows);
        assertTrue(MOTION.drop);

        // Back must show a third interstitial and then finish the activity.
        settings.onBackPressed();
        assertEquals(3, settings.mInterstitialAd.shows);
        assertTrue(settings.isFinishing());
    }
}
