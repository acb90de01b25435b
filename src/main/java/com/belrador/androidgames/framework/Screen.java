/*
 * Base for game screens, each bound to one Game; subclasses implement per-frame update and
 * present, plus pause, resume and dispose.
 */
package com.belrador.androidgames.framework;

public abstract class Screen {
    protected final Game game;
    public Screen(Game game) {
        this.game = game;
    }
    public abstract void update(float deltaTime);
    public abstract void present(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();
}
