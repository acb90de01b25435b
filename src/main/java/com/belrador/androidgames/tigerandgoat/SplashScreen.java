package com.belrador.androidgames.tigerandgoat;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.belrador.androidgames.framework.Graphics;
import com.belrador.androidgames.framework.impl.AndroidGraphics;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity class displays the splash screen/ banner.
 * It also loads the game assets in the background while the splash screen is displayed.
 */
public class SplashScreen extends TrackedActivity {

	/** scalingFactor will be calculated to optimize game assets to the screen size */
	private float scaleX, scaleY;
	/**
	 * Milliseconds before the main menu is started. The half-second fade and the 1.5 second
	 * underline sweep both finish well inside this delay.
	 */
	private static final long SPLASH_SCREEN_DELAY = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// this code line handles all the runtime exceptions (Fabric)
		Crashlytics.start(this);

		// remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Remove notification bar
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// To enable dithering
		this.getWindow().setFormat(PixelFormat.RGBA_8888);

		// Sets view to xml
		setContentView(R.layout.activity_splash_screen);

		ImageView splashImage = (ImageView) findViewById(R.id.imageView1);
		ImageView splashScreenIllustration = (ImageView) findViewById(R.id.splash_screen_illustration);

		// The image fades from fully transparent to opaque over 500 ms. The same instance is given
		// to both images, so they fade in together.
		Animation alphaAnimation = new AlphaAnimation(0, 1);
		alphaAnimation.setInterpolator(new LinearInterpolator());
		alphaAnimation.setDuration(500);

		splashImage.setAnimation(alphaAnimation);
		splashScreenIllustration.setAnimation(alphaAnimation);

		// splash screen underline
		TextView divider = (TextView) findViewById(R.id.splash_underline);
		// The X scale grows from 0 to 1 while the Y scale stays at 1, pivoting on the view's left
		// edge and vertical centre. The underline grows rightward from its left end and its height
		// never changes.
		ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, .5f);
		animation.setDuration(1500);
		divider.startAnimation(animation);

		// Setting default values for setting preferences
		PreferenceManager.setDefaultValues(this, R.xml.sound_settings, false);

		// Calculates scaling factor of the screen
		getScalingFactor();

		/*
		 * Threading is used to load game assets in background while displaying
		 * other resources
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// This thread needs scaleX and scaleY, so getScalingFactor() must run before it
				// starts. If a pixmap is still null when the board draws, the board view loads
				// that pixmap itself.
				Graphics mG = new AndroidGraphics(getAssets());
				Assets.tiger = mG.newPixmap("tiger.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY);
				Assets.goat = mG.newPixmap("goat.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY);
				Assets.tiger_clicked = mG.newPixmap("tiger_clicked.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY);
				Assets.goat_clicked = mG.newPixmap("goat_clicked.png" , Graphics.PixmapFormat.ARGB888, scaleX, scaleY);
			}
		}).start();

		Timer splashScreenTimer = new Timer();
		/*
		 * Switches to main menu activity after spalsh screen delay
		 */
		splashScreenTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Switch to the main menu
				Intent gotToMainMenu = new Intent(SplashScreen.this,MainMenuScreen.class);
				startActivity(gotToMainMenu);
				splashScreenTimer.cancel();
			}
		}, SPLASH_SCREEN_DELAY);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Calculates scaling factor for the current display. So that, game assests
	 * such as Bitmaps can be optimized to the screen dimensions.
	 * 
	 */
	@SuppressLint("NewApi")
	private void getScalingFactor() {
		/*
		 * Scale factor calculations
		 */
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		int width, height;

		// Display.getSize exists only from API 13. Older devices use the width and height getters
		// instead.
		if (Build.VERSION.SDK_INT >= 13) {
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			width = getWindowManager().getDefaultDisplay().getWidth();
			height = getWindowManager().getDefaultDisplay().getHeight();
		}

		// Base layout size
		int frameBufferWidth = 480;
		int frameBufferHeight = 800;

		// Each factor is the screen size divided by the 480x800 base layout. For example, a
		// 720x1280 screen gives scaleX 1.5 and scaleY 1.6.
		scaleX = (float) width / frameBufferWidth;
		scaleY = (float) height / frameBufferHeight;
		// Scale factor calculations end

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_activity_main_screen, menu);
		// Returning false means the inflated menu is never shown.
		return false;

	}
}
