/*
 * Test helpers that set up what the device offers the app: MediaStoreProvider registered under
 * "media", optional read permission, and coloured JPEGs in the public Pictures folder. They also
 * drive the main looper while background threads run in real time, and read text or click rows in
 * views.
 */
package com.image.collagephotomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreProvider;
import unnamed.PermissionHelper;

/** What the device gives the app under Robolectric: photos, the MediaStore stand-in, permission. */
public final class Host {

    /**
     * Must run before any screen queries media, since the provider is registered here. Without
     * permission, screens see photo access as denied.
     */
    public static void start(boolean permission) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.READ_PHOTOS);
        }
    }

    /** Writes count real JPEG photos into Pictures/folder, each a colour of its own. */
    public static File photos(String folder, int count) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Hue steps of 40 give photo0 red (0), photo1 orange (40), photo2 yellow-green (80),
            // and so on.
            bitmap.eraseColor(Color.HSVToColor(new float[]{i * 40, 1, 1}));
            ImageUtils.save(bitmap, new File(dir, "photo" + i + ".jpg"), Bitmap.CompressFormat.JPEG);
        }
        return dir;
    }

    /** Runs the UI thread, background work included, until done holds (ten seconds at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time for background threads, then runs 20 ms of looper
        // time. That is 500 rounds at most, about ten seconds. No failure is raised on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Always idles another 100 ms, so work posted just as the condition came true also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the UI thread and background work for half a second. */
    public static void settle() throws InterruptedException {
        // A one-element array lets the lambda bump the counter. The check sees 1 to 25 as false,
        // so exactly 25 rounds run (500 ms) before the final 100 ms.
        int[] rounds = {0};
        until(() -> ++rounds[0] > 25);
    }

    public static String text(Object root, int id) {
        // root must be a View or an Activity, otherwise the cast throws.
        View view = root instanceof View ? ((View) root).findViewById(id) : ((Activity) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    public static void click(RecyclerView list, int position, int viewId) throws InterruptedException {
        // The condition holds at once, so this only idles 100 ms to let pending layout bind the
        // rows.
        until(() -> true);
        // The holder is null when the position is not laid out. A viewId of 0 clicks the whole
        // row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        (viewId == 0 ? holder.itemView : holder.itemView.findViewById(viewId)).performClick();
    }
}
