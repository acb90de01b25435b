/*
 * Touch listener that reports down state and coordinates per pointer index and returns a list of
 * touch events.
 */
package com.belrador.androidgames.framework.impl;

import android.view.View;

import com.belrador.androidgames.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<Input.TouchEvent> getTouchEvents();
}
