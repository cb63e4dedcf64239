/*
 * Robolectric tests of the home screen: each of three buttons must start its own screen, and
 * SeekBarHint must return the thumb drawable it was given.
 */
package com.image.collagephotomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import com.image.collagephotomaker.activities.MainActivity;
import com.image.collagephotomaker.choosephoto.ChoosePhotoActivity;
import com.image.collagephotomaker.common_lib.SeekBarHint;
import com.image.collagephotomaker.information.InforActivity;
import com.image.collagephotomaker.myalbum.MyAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeButtonsOpenTheirScreens() {
        Activity home = Robolectric.setupActivity(MainActivity.class);
        // Buttons and screens are paired by index, so both arrays must stay in the same order.
        int[] buttons = {R.id.btnCollage, R.id.btnMyAlbum, R.id.btnInfo};
        Class<?>[] screens = {ChoosePhotoActivity.class, MyAlbumActivity.class, InforActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each click records exactly one intent, which getNextStartedActivity takes, so the
            // next check sees only its own.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void seekBarHintReadsBackItsThumb() {
        // Any started activity serves as the context. The bar is built in code and never attached
        // to a layout.
        SeekBarHint seekBar = new SeekBarHint(Robolectric.setupActivity(MainActivity.class));
        ColorDrawable thumb = new ColorDrawable();
        seekBar.setThumb(thumb);
        assertEquals(thumb, seekBar.getSeekBarThumb());
    }
}
