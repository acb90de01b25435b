/*
 * Loaded image that exposes its size and pixel format and can be released.
 */
package com.belrador.androidgames.framework;

public interface Pixmap {
    public int getWidth();
    public int getHeight();
    public Graphics.PixmapFormat getFormat();
    public void dispose();
}
