/*
 * Runs AndroidGraphics under Robolectric so that decoding, scaling and drawing produce real
 * pixels. One test loads and scales an asset, one asks for a missing asset, and one draws onto a
 * small frame buffer and reads pixels back.
 */
package com.belrador.androidgames.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belrador.androidgames.framework.Graphics;
import com.belrador.androidgames.framework.Graphics.PixmapFormat;
import com.belrador.androidgames.framework.Pixmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap and Canvas hold real pixel data, which the pixel and size
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidGraphicsTest {
    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    @Test
    public void newPixmapScalesTheAssetInTheFormatAsked() {
        Pixmap tiger = new AndroidGraphics(assets).newPixmap("tiger.png", PixmapFormat.RGB565, 1.5f, 0.5f);
        // The sizes come from round(width * 1.5) and round(height * 0.5); a 40-pixel side, for
        // example, gives 60 and 20.
        assertEquals(60, tiger.getWidth());
        assertEquals(20, tiger.getHeight());
        assertEquals(PixmapFormat.RGB565, tiger.getFormat());
        // Checks the copy step in newPixmap as well as the format tag.
        assertEquals(Bitmap.Config.RGB_565, ((AndroidPixmap) tiger).bitmap.getConfig());
    }

    @Test
    public void newPixmapOfAMissingAssetIsNull() {
        assertNull(new AndroidGraphics(assets).newPixmap("lion.png", PixmapFormat.ARGB888, 1, 1));
    }

    @Test
    public void drawingLeavesItsPixelsOnTheFrameBuffer() {
        Bitmap frameBuffer = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Graphics graphics = new AndroidGraphics(assets, frameBuffer);
        graphics.clear(Color.WHITE);
        // The rectangle covers 5 to 9 on both axes, so (6, 6) turns red and (2, 2) stays white.
        graphics.drawRect(5, 5, 4, 4, Color.RED);
        assertEquals(Color.RED, frameBuffer.getPixel(6, 6));
        assertEquals(Color.WHITE, frameBuffer.getPixel(2, 2));
    }
}
