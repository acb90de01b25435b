/*
 * Main menu: the logo and title fade in with a 100 ms bounce, and when that fade ends the five
 * buttons become visible and slide up from the bottom. Public handlers taking a View start a new
 * game, resume a saved one, open settings or the tutorial, or finish this screen. A saved game
 * counts as present when the private "game_state" preferences contain the "board state" key. New
 * game clears that file, and resume passes a flag to GamePlayScreen. When button sounds are off,
 * onResume mutes the system stream and onPause unmutes it.
 */
package com.belrador.androidgames.tigerandgoat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.belrador.androidgames.tigerandgoat.util.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class MainMenuScreen extends TrackedActivity implements Animation.AnimationListener{
	private Button buttonNewGame, buttonResumeGame, buttonControls, buttonTutorials, buttonExit;
	private Animation slideUpIn;
	private final static String DEBUG_TAG = MainMenuScreen.class.getSimpleName();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_screen);
		
		buttonNewGame = (Button)findViewById(R.id.main_menu_new_game);
		buttonResumeGame = (Button)findViewById(R.id.main_menu_resume_game);
		buttonControls = (Button)findViewById(R.id.main_menu_controls);
		buttonTutorials = (Button)findViewById(R.id.main_menu_tutorial);
		buttonExit = (Button)findViewById(R.id.main_menu_exit);
		
		
		ImageView gameLogo = (ImageView)findViewById(R.id.imageView1);
		TextView gameTitle = (TextView)findViewById(R.id.textView1);
		
		Animation fadeIn = new AlphaAnimation(0,1);
		
		fadeIn.setInterpolator(new BounceInterpolator());
		fadeIn.setDuration(100);
		// This listener is what reveals the buttons: onAnimationEnd runs when the fade completes.
		fadeIn.setAnimationListener(this);
		gameLogo.setAnimation(fadeIn);
		gameTitle.setAnimation(fadeIn);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_activity_main_screen, menu);
		
		// Returning false keeps the options menu from showing.
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		Constants.mlog(DEBUG_TAG, "is sound enabled: "+audioEnabled);
		if(!((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled()){
			
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			
			// Undoes the onResume mute so the system stream is not left muted after leaving the
			// menu.
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
			
		}
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
			
	}
	@Override
	protected void onResume() {
		super.onResume();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		Constants.mlog(DEBUG_TAG, "on resume is sound enabled: "+audioEnabled);
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		}
	}
	public void startNewGame(View view){
		Constants.mlog(DEBUG_TAG, "new game");
		
		// this removes the saved game if any
		SharedPreferences pref = getSharedPreferences( "game_state", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// clear empties the whole game_state file, not just the board state key; the toast appears
		// only when a save existed.
		if(pref.contains("board state")){ // Saved game is present
			editor.clear();
			editor.commit();
			Toast.makeText(this, R.string.previously_saved_game_is_cleared, Toast.LENGTH_LONG ).show();
		}
		
		// The menu is not finished here, so Back from ChoosePlayerMode returns to it.
		startActivity(new Intent(this, ChoosePlayerMode.class));
		
	
	}
	public void resumeGame(View view){
		Constants.mlog(DEBUG_TAG, "resume game");
		boolean isGameSaved = false;
		// If previous game was saved
		SharedPreferences savedGameSteps = getSharedPreferences( "game_state", MODE_PRIVATE);
		// Only the key's presence is tested; its value is not read here.
		if(savedGameSteps.contains("board state")){
			
			EasyTracker.getTracker().trackEvent("Resume Game",  "saved game present", null, 0);
			isGameSaved = true;
			Constants.mlog(DEBUG_TAG, "saved game state present");
			Toast.makeText(this, R.string.toast_starting_saved_game, Toast.LENGTH_LONG).show();
		} else{
			
			EasyTracker.getTracker().trackEvent("Resume Game",  "saved game not present", null, 0);
			Toast.makeText(this, R.string.toast_no_saved_game, Toast.LENGTH_LONG).show();
			Constants.mlog(DEBUG_TAG, "saved game state not present");
		}
		
		// GamePlayScreen starts in both cases; without a save, the "resume game" extra is simply
		// absent.
		final Intent resumeGame = new Intent(this, GamePlayScreen.class);
		if(isGameSaved)
			resumeGame.putExtra("resume game", true);
		// start the game screen after a short delay
		Timer timer = new Timer();
		// The task runs once, 300 ms later, on the Timer's own background thread.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				// Finishing the menu first means Back from the game does not return to it.
				finish();
				startActivity(resumeGame);
				// Cancelling ends the timer thread once its single task has run.
				timer.cancel();
			}
		}, 300);
		
		
		
		
	}
	public void showSettings(View view){
		EasyTracker.getTracker().trackEvent("Settings", "show settings", null, 0);
		Constants.mlog(DEBUG_TAG, "show game settings");
		startActivity( new Intent(this, GamePreferenceActivity.class) );
	}
	public void showTutorial(View view){
		EasyTracker.getTracker().trackEvent("Tutorial", "Show tutorial", null, 0);
		Constants.mlog(DEBUG_TAG, "show tutorial");
		startActivity(new Intent(this, GameTutorial.class));
	}
	public void exitApp(View view){
		EasyTracker.getTracker().trackEvent("Exit", "exit app", null, 0);
		Constants.mlog(DEBUG_TAG, "exit app");
		// Only this activity is finished; the app process and any other activities are not
		// stopped.
		finish();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The buttons are made visible only here, after the logo fade.
		buttonNewGame.setVisibility(View.VISIBLE);
		
		buttonResumeGame.setVisibility(View.VISIBLE);
		buttonControls.setVisibility(View.VISIBLE);
		buttonExit.setVisibility(View.VISIBLE);
		buttonTutorials.setVisibility(View.VISIBLE);
		// One animation instance is loaded and shared by all five buttons, so they slide in
		// together.
		slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
		buttonNewGame.startAnimation(slideUpIn);
		
		buttonResumeGame.startAnimation(slideUpIn);
		buttonControls.startAnimation(slideUpIn);
		buttonExit.startAnimation(slideUpIn);
		buttonTutorials.startAnimation(slideUpIn);
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
