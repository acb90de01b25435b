/*
 * Central access point for a screen: input, files, graphics and audio, switching the active
 * Screen, and device size, scale factors and pixel-to-dp conversion.
 */
package com.belrador.androidgames.framework;

public interface Game {
    public Input getInput();
    public FileIO getFileIO();
    public Graphics getGraphics();
    public Audio getAudio();
    public void setScreen(Screen screen);
    public Screen getCurrentScreen();
    public Screen getStartScreen();
    public void startPreferenceActivity();
    public int getDeviceWidth();
    public int getDeviceHeight();
    public float getScaleX();
    public float getScaleY();
    double getDPFromPixels(double pixels);
}
