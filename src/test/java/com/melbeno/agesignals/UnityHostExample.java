/*
 * The Unity game's part, which a C# script plays in a real game: it asks for age signals on an
 * Activity and lets the main looper run, so that the line the GameObject receives is printed.
 * Run it as the README says, with the device user's signals as -Dagesignals.* properties.
 */
package com.melbeno.agesignals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void requestAgeSignals() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AgeSignalsBridge.requestAgeSignals(activity, "AgeGate", "OnAgeSignals");
        ShadowLooper.idleMainLooper();
    }
}
