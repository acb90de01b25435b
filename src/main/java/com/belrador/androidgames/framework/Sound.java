/*
 * Short sound effect that plays at a given volume and can be released.
 */
package com.belrador.androidgames.framework;

public interface Sound {
    void play(float volume);
    void dispose();
}
