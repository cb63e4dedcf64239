package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class EmailHelper {

    /** Opens the mail app on a new mail to the given address. */
    public static void sendEmail(Activity activity, String to, String subject) {
        // SENDTO with a mailto: Uri lets only mail apps take it. startActivity throws
        // ActivityNotFoundException when none is installed.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }
}
