/*
 * Stand-in for Play's Age Signals library, which no registry here serves: it hands out the
 * manager that plays Play's service on this device.
 */
package com.google.android.play.agesignals;

import android.content.Context;

public class AgeSignalsManagerFactory {

    public static AgeSignalsManager create(Context context) {
        return new AgeSignalsManager();
    }
}
