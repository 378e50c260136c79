/* Stand-in for Play's Age Signals error: a failed check with Play's int error code. */
package com.google.android.play.agesignals;

public class AgeSignalsException extends Exception {

    private final int errorCode;

    AgeSignalsException(int errorCode) {
        super("Age Signals error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
