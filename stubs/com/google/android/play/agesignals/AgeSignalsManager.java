/*
 * Stand-in for Play's Age Signals service. The device user's signals come from the system
 * properties agesignals.userStatus, agesignals.ageLower, agesignals.ageUpper (ints) and
 * agesignals.installId, read when the check runs on the main thread; an unset one is null. When
 * agesignals.errorCode is set, the check fails with an AgeSignalsException of that code.
 */
package com.google.android.play.agesignals;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AgeSignalsManager {

    public Task<AgeSignalsResult> checkAgeSignals(AgeSignalsRequest request) {
        return Tasks.call(new Handler(Looper.getMainLooper())::post, () -> {
            Integer errorCode = intProperty("agesignals.errorCode");
            if (errorCode != null) {
                throw new AgeSignalsException(errorCode);
            }
            return new AgeSignalsResult(intProperty("agesignals.userStatus"),
                    intProperty("agesignals.ageLower"),
                    intProperty("agesignals.ageUpper"),
                    System.getProperty("agesignals.installId"));
        });
    }

    private static Integer intProperty(String name) {
        String value = System.getProperty(name);
        return value != null ? Integer.valueOf(value) : null;
    }
}
