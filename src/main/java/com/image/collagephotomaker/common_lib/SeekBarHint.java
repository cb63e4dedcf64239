/*
 * Seek bar that remembers the drawable last passed to setThumb, so callers can read the current
 * thumb back through getSeekBarThumb.
 */
package com.image.collagephotomaker.common_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import unnamed.BaseSeekBar;

public class SeekBarHint extends BaseSeekBar {

    public Drawable thumb;
    public SeekBarHint(Context context) {
        super(context);
    }

    public SeekBarHint(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarHint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }

    /**
     * The superclass gets the drawable first, then it is kept in thumb; until setThumb is called,
     * getSeekBarThumb returns null.
     */
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }

}
