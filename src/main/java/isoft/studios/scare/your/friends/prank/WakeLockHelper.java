/*
 * Wakes the screen and keeps it on for up to one minute, holding at most one such lock at a time
 * in a static field.
 */
package isoft.studios.scare.your.friends.prank;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLockHelper {
    private static PowerManager.WakeLock wakeLock;

    public static void acquireWakeLock(Context context) {
        // A still-held earlier lock is released before the field is replaced, so it is not left
        // held with nothing pointing to it.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "");
        // Timeout of 60 * 1000 = 60000 ms, after which the system releases the lock even if no
        // code does.
        wakeLock.acquire(60 * 1000L);
    }
}
