// Stand-in for the Unity engine: UnitySendMessage only logs what the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity instead calls the named method on that GameObject's scripts.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
