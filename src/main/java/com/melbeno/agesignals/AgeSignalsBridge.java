/*
 * Asks Google Play Age Signals about the current user and passes the outcome to a Unity GameObject
 * as a JSON string through UnitySendMessage. requestAgeSignals starts the asynchronous check, and
 * its listeners hand off to sendSuccess or sendFailure. Both build a payload with the same keys.
 * If building or sending either payload throws, sendSimpleError sends a reduced error payload
 * instead. No state is shared; gameObject and method pass through unchanged to every send.
 */
package com.melbeno.agesignals;

import android.app.Activity;

import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class AgeSignalsBridge {

    public static void requestAgeSignals(final Activity activity,
                                         final String gameObject,
                                         final String method) {

        // Only the application context of the given activity is passed to the factory.
        AgeSignalsManager ageSignalsManager =
                AgeSignalsManagerFactory.create(activity.getApplicationContext());

        AgeSignalsRequest request =
                AgeSignalsRequest.builder().build();

        // Returns right after the request is made, so Unity learns the result only when one of
        // these listeners later sends its message.
        ageSignalsManager.checkAgeSignals(request)
                .addOnSuccessListener(result -> {
                    sendSuccess(result, gameObject, method);
                })
                .addOnFailureListener(exception -> {
                    sendFailure(exception, gameObject, method);
                });
    }

    private static void sendSuccess(AgeSignalsResult result,
                                    String gameObject,
                                    String method) {
        try {
            JSONObject json = new JSONObject();

            json.put("success", true);
            json.put("platform", "Android");
            json.put("source", "PlayAgeSignals");

            // Missing fields become fixed fallback values ("NULL" for status, -1 for each age
            // bound, "" for installId), so every key is always present. For example, a null
            // ageLower with ageUpper 17 is sent as ageLower -1 and ageUpper 17.
            json.put("userStatus",
                    result.userStatus() != null
                            ? result.userStatus().toString()
                            : "NULL");

            json.put("ageLower",
                    result.ageLower() != null
                            ? result.ageLower().intValue()
                            : -1);

            json.put("ageUpper",
                    result.ageUpper() != null
                            ? result.ageUpper().intValue()
                            : -1);

            json.put("installId",
                    result.installId() != null
                            ? result.installId()
                            : "");

            // errorCode is a string here but an int in sendFailure, so the Unity parser must
            // accept both types for this key.
            json.put("errorCode", "");
            json.put("errorMessage", "");

            UnityPlayer.UnitySendMessage(
                    gameObject,
                    method,
                    json.toString()
            );

        } catch (Exception e) {
            // This catch handles JSON errors and anything thrown by UnitySendMessage.
            // e.getMessage() may be null, and sendSimpleError replaces null with "Unknown error".
            sendSimpleError("JSON_SUCCESS_ERROR",
                    e.getMessage(),
                    gameObject,
                    method);
        }
    }

    private static void sendFailure(Exception exception,
                                    String gameObject,
                                    String method) {
        try {
            JSONObject json = new JSONObject();

            json.put("success", false);
            json.put("platform", "Android");
            json.put("source", "PlayAgeSignals");

            json.put("userStatus", "ERROR");
            json.put("ageLower", -1);
            json.put("ageUpper", -1);
            json.put("installId", "");

            // Only an AgeSignalsException carries a Play error code; any other exception type is
            // reported with -999.
            if (exception instanceof AgeSignalsException) {
                AgeSignalsException ageException =
                        (AgeSignalsException) exception;

                json.put("errorCode",
                        ageException.getErrorCode());
            } else {
                json.put("errorCode", -999);
            }

            json.put("errorMessage",
                    exception.getMessage() != null
                            ? exception.getMessage()
                            : "Unknown error");

            UnityPlayer.UnitySendMessage(
                    gameObject,
                    method,
                    json.toString()
            );

        } catch (Exception e) {
            sendSimpleError("JSON_FAILURE_ERROR",
                    e.getMessage(),
                    gameObject,
                    method);
        }
    }

    private static void sendSimpleError(String code,
                                        String message,
                                        String gameObject,
                                        String method) {
        // This is the last fallback: if it also throws, the exception is swallowed and Unity
        // receives no message for this request.
        try {
            JSONObject json = new JSONObject();

            json.put("success", false);
            json.put("platform", "Android");
            json.put("source", "PlayAgeSignals");

            json.put("userStatus", "ERROR");
            json.put("ageLower", -1);
            json.put("ageUpper", -1);
            json.put("installId", "");

            // code is a string such as "JSON_SUCCESS_ERROR", which lets Unity tell a local payload
            // failure apart from a Play error code.
            json.put("errorCode", code);
            json.put("errorMessage",
                    message != null ? message : "Unknown error");

            UnityPlayer.UnitySendMessage(
                    gameObject,
                    method,
                    json.toString()
            );

        } catch (Exception ignored) {
        }
    }
}
