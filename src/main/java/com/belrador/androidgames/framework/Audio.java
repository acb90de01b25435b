/*
 * Creates playable Music and Sound objects from asset file names.
 */
package com.belrador.androidgames.framework;

public interface Audio {
    public Music newMusic(String filename);
    public Sound newSound(String filename);
}
