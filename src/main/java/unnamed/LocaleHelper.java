/*
 * Returns the JVM's default Locale at the time of the call.
 */
package unnamed;

import java.util.Locale;

public final class LocaleHelper {

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
