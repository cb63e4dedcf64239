/*
 * Robolectric tests of the information screen: fixed texts, mail and privacy links, back, and the
 * feedback dialog. Feedback is checked first with no server listening, where nothing is stored. It
 * is then checked against FeedbackServer on the port of feedback_server_url, where the post is
 * stored, the TIME_FEED_BACK preference is set and the button is disabled for a day.
 */
package com.image.collagephotomaker;

import static com.image.collagephotomaker.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.image.collagephotomaker.information.InforActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FeedbackServer;
import unnamed.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class InforActivityTest {

    /**
     * Returns the drawable resource the button's background came from, to tell the normal look
     * from the disabled one.
     */
    public int background(InforActivity info) {
        return shadowOf(info.feedbackButton.getBackground()).getCreatedFromResId();
    }

    /**
     * The dialog returned is whatever was shown last, so it is only the feedback form if the tap
     * opened one.
     */
    public Dialog tapFeedback(InforActivity info) {
        info.feedbackButton.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void infoShowsContactsAndOpensMailAndPrivacy() {
        InforActivity info = Robolectric.setupActivity(InforActivity.class);
        assertEquals("v2.0.63", text(info, R.id.tvVersion));
        assertEquals("Developed by Acme Apps", text(info, R.id.tvDevelop));

        info.emailView.performClick();
        Intent mail = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address must match the shown feedback email text.
        assertEquals(Uri.parse("mailto:" + text(info, R.id.tvEmailFeedback)), mail.getData());
        assertEquals("Collage Photo Maker", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        info.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(info).getNextStartedActivity().getAction());
        info.findViewById(R.id.btnBack).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void feedbackIsPostedThenWaitsADayAndAFailedOneStoresNothing() throws Exception {
        File store = File.createTempFile("feedback", ".txt");
        InforActivity info = Robolectric.setupActivity(InforActivity.class);
        Dialog dialog = tapFeedback(info);
        View form = dialog.getWindow().getDecorView();
        // The form comes prefilled with OS release, device model and display language.
        assertEquals("Android " + Build.VERSION.RELEASE, text(form, R.id.edtSystem));
        assertEquals(Build.MODEL, text(form, R.id.edtModel));
        assertEquals(Locale.getDefault().getDisplayLanguage(), text(form, R.id.edtCountry));
        dialog.findViewById(R.id.btnNotNow).performClick();
        assertFalse(dialog.isShowing());

        tapFeedback(info);
        // Send with an empty comment and mail keeps the dialog open.
        dialog.findViewById(R.id.btnSend).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtComment)).setText("Nice app");
        ((EditText) dialog.findViewById(R.id.edtMail)).setText("me@home.example");
        dialog.findViewById(R.id.btnSend).performClick();
        assertFalse(dialog.isShowing());
        // No server listens yet, so the post fails. TIME_FEED_BACK stays 0 and the button keeps
        // its normal background.
        Host.settle();
        assertEquals(0, PrefsManager.getInstance().get("TIME_FEED_BACK", Long.class));
        assertEquals(R.drawable.bg_button_feedback_normal, background(info));

        // The server binds the port named in feedback_server_url, so the app's post reaches it and
        // lands in store.
        HttpServer server = FeedbackServer.start(Uri.parse(info.getString(R.string.feedback_server_url)).getPort(), store);
        try {
            tapFeedback(info).findViewById(R.id.btnSend).performClick();
            // A nonzero TIME_FEED_BACK marks a successful send.
            Host.until(() -> PrefsManager.getInstance().get("TIME_FEED_BACK", Long.class) != 0);
            String posted = Files.readString(store.toPath());
            // Fields are form-encoded in a fixed order: the space in "Nice app" becomes %20 and
            // "@" becomes %40.
            assertTrue(posted, posted.startsWith("action=feedback&package=com.image.collagephotomaker&comment=Nice%20app&system=Android%20"));
            assertTrue(posted, posted.contains("&mail=me%40home.example&country="));
            assertEquals(R.drawable.bg_button_feedback_disable, background(info));

            // Inside a day, tapping opens no new dialog and shows only the wait toast.
            int dialogs = ShadowDialog.getShownDialogs().size();
            info.feedbackButton.performClick();
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            assertEquals("Thanks! You can send feedback again tomorrow", text(ShadowToast.getLatestToast().getView(), android.R.id.message));

            // 25 * 3600 * 1000 = 90,000,000 ms ago is over a day, so the form opens again.
            PrefsManager.getInstance().put("TIME_FEED_BACK", System.currentTimeMillis() - 25 * 3600 * 1000L);
            assertTrue(tapFeedback(info).isShowing());
        } finally {
            // Stopping at once frees the port even when an assertion failed.
            server.stop(0);
        }
    }
}
