/*
 * Drawing surface contract that loads Pixmaps at given scale factors in one of three formats,
 * clears the target, and draws pixels, lines, rectangles, circles, arcs, text and pixmaps.
 */
package com.belrador.androidgames.framework;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

public interface Graphics {
    public static enum PixmapFormat {
        ARGB888, ARGB4444, RGB565
    }

    public Pixmap newPixmap(String fileName, PixmapFormat format, float scaleX, float scaleY);

    public void clear(int color);

    public void drawPixel(int x, int y, Paint paint);

    public void drawLine(int x, int y, int x2, int y2, Paint paint);

    /**
     * drawRect and clear take a packed colour int, while the other shape and text methods take a
     * Paint.
     */
    public void drawRect(int x, int y, int width, int height, int color);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
                           int srcWidth, int srcHeight);

    public void drawPixmap(Pixmap pixmap, int x, int y);

    public int getWidth();

    public int getHeight();

    public void drawCircle(int x, int y, float radius, Paint paint);

    /**
     * The arc is given by three points rather than by a centre and angles.
     */
    public void drawArc(Point p1, Point p2, Point p3, Paint paint);

    public void drawPixmap(Pixmap pixmap, int x, int y, float width, float height);

    public void drawText(String text, int posX, int posY, Paint paint);

    public void drawPixmap(Pixmap pixmap, RectF rect, Paint paint);
}
