/*
 * Stand-in for Unity's player, which is a whole engine and is not rebuilt here. UnitySendMessage
 * prints one line, "gameObject.method: message", which is what that GameObject's method would get.
 */
package com.unity3d.player;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println(gameObject + "." + method + ": " + message);
    }
}
