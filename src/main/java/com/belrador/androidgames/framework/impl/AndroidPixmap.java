/*
 * Holds a decoded Bitmap together with the PixmapFormat it was requested in. Width and height are
 * read from the bitmap. Calling dispose recycles the bitmap, after which the pixmap must not be
 * drawn.
 */
package com.belrador.androidgames.framework.impl;

import android.graphics.Bitmap;

import com.belrador.androidgames.framework.Graphics.PixmapFormat;
import com.belrador.androidgames.framework.Pixmap;

/**
 * A Pixmap backed by an Android Bitmap, which views draw directly.
 */
public class AndroidPixmap implements Pixmap {
    /**
     * Public so that the AndroidGraphics draw methods can read it directly.
     */
    public Bitmap bitmap;
    PixmapFormat format;

    public AndroidPixmap(Bitmap bitmap, PixmapFormat format) {
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public PixmapFormat getFormat() {
        return format;
    }

    @Override
    public void dispose() {
        bitmap.recycle();
    }
}
