package com.belrador.androidgames.framework;

/**
 * Touch input of a Game. TouchHandler implementations hand their events out as TouchEvent.
 */
public interface Input {
    public static class TouchEvent {
    }
}
