/*
 * Current wall-clock time in milliseconds since the Unix epoch.
 */
package unnamed;

public final class TimeHelper {

    public static long now() {
        return System.currentTimeMillis();
    }
}
