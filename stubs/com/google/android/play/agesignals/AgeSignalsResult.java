/* Stand-in for Play's Age Signals result: the device user's signals, each null when not known. */
package com.google.android.play.agesignals;

public record AgeSignalsResult(Integer userStatus, Integer ageLower, Integer ageUpper, String installId) {
}
