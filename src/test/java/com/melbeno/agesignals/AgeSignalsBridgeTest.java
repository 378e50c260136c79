/*
 * Checks the line that the AgeGate GameObject's OnAgeSignals method receives. Each test sets
 * agesignals.* system properties as the device user's signals, runs
 * UnityHostExample.requestAgeSignals with System.out redirected to a buffer, and compares the
 * trimmed capture against expected JSON. SUCCEEDED and FAILED hold the shared prefixes. restore
 * runs after every test and puts the console back and clears the properties, so no state carries
 * into the next test.
 */
package com.melbeno.agesignals;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeSignalsBridgeTest {

    /**
     * UnitySendMessage prints "gameObject.method: " before the JSON, so every expected line starts
     * this way.
     */
    private static final String SENT = "AgeGate.OnAgeSignals: {\"success\":";
    private static final String SUCCEEDED = SENT + "true,\"platform\":\"Android\",\"source\":\"PlayAgeSignals\",";
    /**
     * A failure line always expects userStatus "ERROR", both ages -1 and an empty installId.
     */
    private static final String FAILED = SENT + "false,\"platform\":\"Android\",\"source\":\"PlayAgeSignals\","
            + "\"userStatus\":\"ERROR\",\"ageLower\":-1,\"ageUpper\":-1,\"installId\":\"\",";

    /**
     * This is captured at construction, so restore can bring back the real console even if a
     * request throws before its own reset.
     */
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    @After
    public void restore() {
        System.setOut(console);
        for (String name : new String[] {"userStatus", "ageLower", "ageUpper", "installId", "errorCode"}) {
            System.clearProperty("agesignals." + name);
        }
    }

    // Runs the game's part with a Unity player that prints to unityPlayer.
    private String request(PrintStream unityPlayer) {
        sent.reset();
        System.setOut(unityPlayer);
        new UnityHostExample().requestAgeSignals();
        System.setOut(console);
        // trim drops the line terminator that println adds.
        return sent.toString().trim();
    }

    private String request() {
        return request(new PrintStream(sent));
    }

    @Test
    public void userWithSignalsReachesTheGameObject() {
        // userStatus 1 is expected back as the string "1", while the ages stay numbers.
        System.setProperty("agesignals.userStatus", "1");
        System.setProperty("agesignals.ageLower", "13");
        System.setProperty("agesignals.ageUpper", "15");
        System.setProperty("agesignals.installId", "abc");
        assertEquals(SUCCEEDED + "\"userStatus\":\"1\",\"ageLower\":13,\"ageUpper\":15,\"installId\":\"abc\","
                + "\"errorCode\":\"\",\"errorMessage\":\"\"}", request());
    }

    @Test
    public void missingFieldsGetFallbacks() {
        // With only ageUpper set, the unset fields are expected as userStatus "NULL", ageLower -1
        // and installId "".
        System.setProperty("agesignals.ageUpper", "17");
        assertEquals(SUCCEEDED + "\"userStatus\":\"NULL\",\"ageLower\":-1,\"ageUpper\":17,\"installId\":\"\","
                + "\"errorCode\":\"\",\"errorMessage\":\"\"}", request());
    }

    @Test
    public void failuresCarryTheirErrorCode() {
        System.setProperty("agesignals.errorCode", "-2");
        assertEquals(FAILED + "\"errorCode\":-2,\"errorMessage\":\"Age Signals error -2\"}", request());

        System.clearProperty("agesignals.errorCode");
        // Integer.valueOf("abc") throws NumberFormatException, which is expected as errorCode -999
        // with that exception's message.
        System.setProperty("agesignals.ageLower", "abc");
        assertEquals(FAILED + "\"errorCode\":-999,\"errorMessage\":\"For input string: \\\"abc\\\"\"}", request());
    }

    @Test
    public void sendThatThrowsFallsBackToSimpleError() {
        // The first send throws "player gone", and a second send is expected to report
        // JSON_SUCCESS_ERROR with that message.
        assertEquals(FAILED + "\"errorCode\":\"JSON_SUCCESS_ERROR\",\"errorMessage\":\"player gone\"}",
                request(failingOnce()));

        System.setProperty("agesignals.errorCode", "-2");
        assertEquals(FAILED + "\"errorCode\":\"JSON_FAILURE_ERROR\",\"errorMessage\":\"player gone\"}",
                request(failingOnce()));
    }

    // A Unity player whose first UnitySendMessage throws.
    private PrintStream failingOnce() {
        return new PrintStream(sent) {
            // A fresh stream comes from each call, so each request fails exactly once.
            private boolean failed;

            @Override
            public void println(String line) {
                if (!failed) {
                    failed = true;
                    throw new IllegalStateException("player gone");
                }
                super.println(line);
            }
        };
    }
}
