/*
 * Draws through one Canvas over a frame-buffer Bitmap and loads asset images into AndroidPixmap
 * objects, scaled and converted to the requested PixmapFormat. Every draw method passes its
 * arguments straight to the canvas. The pixmap draw methods cast to AndroidPixmap, so only pixmaps
 * made here can be drawn. The asset-only constructor leaves canvas and frameBuffer null, so
 * drawing and getWidth/getHeight need the other constructor.
 */
package com.belrador.androidgames.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belrador.androidgames.framework.Graphics;
import com.belrador.androidgames.framework.Pixmap;
import com.belrador.androidgames.tigerandgoat.util.Constants;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads pixmaps from the app's assets and draws on a frame buffer Bitmap.
 */
public class AndroidGraphics implements Graphics {
    private static final String DEBUG_TAG = AndroidGraphics.class.getSimpleName();
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    /**
     * Used only by drawRect, which sets its color and style on every call; the other draw methods
     * take the caller's paint.
     */
    Paint paint = new Paint();
    /**
     * Scratch rectangles that every drawPixmap call overwrites instead of allocating new ones.
     */
    Rect srcRect = new Rect();
    RectF dstRect = new RectF();

    /**
     * For loading pixmaps only: the drawing calls need the frame buffer of the other constructor.
     */
    public AndroidGraphics(AssetManager assets) {
        this.assets = assets;
    }

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    /**
     * Returns null when the asset can't be read as an image.
     */
    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format, float scaleX, float scaleY) {
        // RGB565 maps to RGB_565 and ARGB4444 to ARGB_4444; any other format, such as ARGB888,
        // maps to ARGB_8888.
        Config config;
        if (format == PixmapFormat.RGB565)
            config = Config.RGB_565;
        else if (format == PixmapFormat.ARGB4444)
            config = Config.ARGB_4444;
        else
            config = Config.ARGB_8888;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;

        Bitmap bitmap;
        // Try-with-resources closes the stream on both paths; a missing asset throws IOException
        // here and yields null.
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Constants.elog(DEBUG_TAG, "Couldn't load bitmap from asset '" + fileName + "': " + e);
            return null;
        }
        if (bitmap == null) {
            Constants.elog(DEBUG_TAG, "Asset '" + fileName + "' is not an image");
            return null;
        }
        // Each size is rounded and kept at least 1, because a bitmap needs a positive size: 40
        // pixels at 1.5 give 60, and 1 pixel at 0.3 rounds to 0 and becomes 1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
        // The true flag asks for filtered scaling, which smooths edges when the image is stretched
        // or shrunk.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The decoder keeps an image with alpha in ARGB_8888 whatever config is asked
        if (scaled.getConfig() != config) {
            // The copy is immutable and has exactly the config that the format maps to.
            scaled = scaled.copy(config, false);
        }
        return new AndroidPixmap(scaled, format);
    }

    @Override
    public void clear(int color) {
        canvas.drawColor(color);
    }

    @Override
    public void drawPixel(int x, int y, Paint paint) {
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void drawLine(int x, int y, int x2, int y2, Paint paint) {
        canvas.drawLine(x, y, x2, y2, paint);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Canvas takes right and bottom edges, so (5, 5, 4, 4) fills from 5 up to 9 on each axis.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
                           int srcWidth, int srcHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        // The destination has the source's size, so the region is copied unscaled to (x, y).
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        // Draws the whole bitmap at its own size, with its top-left corner at (x, y).
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public int getHeight() {
        return frameBuffer.getHeight();
    }

    @Override
    public void drawCircle(int x, int y, float radius, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }

    /**
     * A curve from p1 to p2 that bends toward the control point p3.
     */
    @Override
    public void drawArc(Point p1, Point p2, Point p3, Paint paint) {
        Path path = new Path();
        path.moveTo(p1.x, p1.y);
        // A quadratic Bezier passes through p1 and p2 but only bends toward p3; it doesn't reach
        // it.
        path.quadTo(p3.x, p3.y, p2.x, p2.y);
        canvas.drawPath(path, paint);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, float width, float height) {
        dstRect.set(x, y, x + width, y + height);
        // A null source rectangle takes the whole bitmap, stretched to width by height.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, null, dstRect, null);
    }

    @Override
    public void drawText(String text, int posX, int posY, Paint paint) {
        // Canvas puts the text's baseline, not its top, at posY.
        canvas.drawText(text, posX, posY, paint);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, RectF rect, Paint paint) {
        // Stretches the whole bitmap into rect, and the caller's paint can add effects such as
        // transparency.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, null, rect, paint);
    }
}
