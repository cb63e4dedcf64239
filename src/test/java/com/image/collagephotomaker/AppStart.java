/*
 * Robolectric launch of one screen with native graphics. It copies a photo folder into the
 * emulated Pictures folder and starts the feedback server on the port of the app's configured URL.
 * It then builds the chosen activity, prints the visible texts and saves a PNG of the whole
 * window.
 */
package com.image.collagephotomaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.FeedbackServer;

/** The start, as the README gives it: photos, stand-ins, one screen, its texts and target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The photos system property names the folder to copy; it defaults to the current
        // directory.
        File photos = new File(System.getProperty("photos", "."));
        FileUtils.copy(photos, new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), photos.getName()));
        Host.start(true);
        String url = RuntimeEnvironment.getApplication().getString(R.string.feedback_server_url);
        FeedbackServer.start(Uri.parse(url).getPort(), new File("target/feedback.txt"));
        // The screen property is a class name relative to the app package, such as
        // collagelib.CollageActivity; MainActivity is the default.
        String screen = "com.image.collagephotomaker." + System.getProperty("screen", "activities.MainActivity");
        // asSubclass throws ClassCastException when the named class is not an Activity.
        Activity activity = Robolectric.setupActivity(Class.forName(screen).asSubclass(Activity.class));
        Host.settle();
        View root = activity.getWindow().getDecorView();
        print(root);
        ImageUtils.save(ImageUtils.view2Bitmap(root), new File("target/screen.png"), Bitmap.CompressFormat.PNG);
    }

    /**
     * Walks depth first, parent before children; only shown TextViews print, and that includes
     * Buttons.
     */
    public void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
