package com.belrador.androidgames.tigerandgoat;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Display;

/**
 * Application object that holds the device size, the scale factors and the two-player flag for the
 * whole process.
 */
public class TigerAndGoatApp extends Application {


	private final String DEBUG_TAG = " debug " + TigerAndGoatApp.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
	}
	
	public boolean getButtonSoundsEnabled() {
        // Gets the state of keys sound
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true when the preference has never been stored. The value is read again on
        // each call, so a changed setting applies at once.
        isButtonClickSoundsEnabled = pref.getBoolean(getResources().getString(
                R.string.key_touch_sounds), true);
        return isButtonClickSoundsEnabled;
    }
	
	private boolean isButtonClickSoundsEnabled ;
    
    /** These store the actual pixels form of the device */ 
    private int deviceWidth , deviceHeight;
	
	/** scalingFactor to optimize bitmap sizes to the current device  */
	private float scaleX, scaleY;
	
	/**
     * Calculates scaling factor for the current display. So that, game assests
     * such as Bitmaps can be optimized to the screen dimensions.
     * 
     */
    @SuppressLint("NewApi")
    public void setScalingFactor(Display disp , int w , int h) {
        // w and h are used only below API 13. On newer versions they are ignored and the display's
        // own size is used.
        Point size = new Point();

        if (Build.VERSION.SDK_INT >= 13) {
            disp.getSize(size);
            setDeviceWidth(size.x);
            setDeviceHeight(size.y);
        } else {
        	setDeviceWidth(w);
        	setDeviceHeight(h);
        }

        // Base layout size
        int frameBufferWidth = 480;
        int frameBufferHeight = 800;

        // Uses the same 480x800 base as the splash screen. For example, a 1080x1920 screen gives
        // 2.25 and 2.4.
        setScaleX((float) getDeviceWidth() / frameBufferWidth);
        setScaleY((float) getDeviceHeight() / frameBufferHeight);
        //Scale factor calculations end
        
    }
    
    private boolean isTwoPlayer = false;

	public int getDeviceWidth() {
		return deviceWidth;
	}

	private void setDeviceWidth(int deviceWidth) {
		this.deviceWidth = deviceWidth;
	}

	public int getDeviceHeight() {
		return deviceHeight;
	}

	private void setDeviceHeight(int deviceHeight) {
		this.deviceHeight = deviceHeight;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public boolean isTwoPlayer() {
		return isTwoPlayer;
	}

	public void setIsTwoPlayer(boolean twoPlayer) {
		this.isTwoPlayer = twoPlayer;
	}

}
