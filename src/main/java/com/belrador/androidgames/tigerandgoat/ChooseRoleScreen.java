/*
 * Lets player one pick the tiger or goat side, then opens the game. On create, the two role
 * buttons slide in: tiger from the top, goat from the bottom. When the tiger slide ends, the title
 * and "or" label fade in. onRoleChoosen stores "t" or "g" in the default shared preferences, logs
 * an analytics event, closes this screen and starts GamePlayScreen. When the app's button-sound
 * setting is off, onResume mutes the system stream and onPause unmutes it.
 */
package com.belrador.androidgames.tigerandgoat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.EasyTracker;
import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.belrador.androidgames.tigerandgoat.util.Constants;

public class ChooseRoleScreen extends TrackedActivity implements Animation.AnimationListener{
	private Button buttonRoleTiger, buttonRoleGoat;
	private TextView roleChooseTitle, orString;
	private final static String DEBUG_TAG = "debug "+ChooseRoleScreen.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_role_screen);
		
	
		roleChooseTitle = (TextView)findViewById(R.id.textView1);
		orString = (TextView)findViewById(R.id.textView3);
		
	
		
		buttonRoleTiger = (Button)findViewById(R.id.role_selector_tiger);
		buttonRoleGoat = (Button)findViewById(R.id.role_selector_goat);
		
		Animation slideIntoTop = AnimationUtils.loadAnimation(this, R.anim.slide_from_top);
		// Only the tiger slide has this listener, so onAnimationEnd reacts to that animation
		// alone; the goat slide below runs without callbacks.
		slideIntoTop.setAnimationListener(this);
		buttonRoleTiger.startAnimation(slideIntoTop);
		Animation slideIntoBottom = AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom);
		buttonRoleGoat.startAnimation(slideIntoBottom);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_activity_main_screen, menu);
		
	
		// Returning false keeps the options menu from showing even though it was inflated.
		return false;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		// Asks for a 32-bit RGBA surface for this window.
		window.setFormat(PixelFormat.RGBA_8888);
			
	}
	@Override
	protected void onPause() {
		super.onPause();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		// Undoes the mute set in onResume when button sounds are off, so the system stream is not
		// left muted after this screen loses focus.
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
			
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// Muting the system stream silences the click sounds while this screen is in front;
			// onPause reverses it.
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		}
	}
	public void onRoleChoosen(View view){
		Constants.mlog(DEBUG_TAG, "Role Choosen");
		String roleChoosen;
		 int flag = view.getId(); 
		 // Any view other than the tiger button counts as goat.
		 if( flag == R.id.role_selector_tiger ) {
			 roleChoosen = "t";
				EasyTracker.getTracker().trackEvent("Choose Role", "tiger", null, 0);
			} else {
				roleChoosen ="g";
				EasyTracker.getTracker().trackEvent("Choose Role", "goat", null, 0);
			}
			 
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("player_1_role_choosen", roleChoosen);  // Saving player 1's role
			// commit writes synchronously, so the role is stored before the game screen starts.
			editor.commit();
			Constants.mlog(DEBUG_TAG, "preference saved: role:  "+pref.getString("player_1_role_choosen","none"));
			// Finishing first takes this screen off the back stack, so Back from the game does not
			// return to role choice.
			finish();  // end this activity
			startActivity(new Intent(this, GamePlayScreen.class));
	
			
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Constants.mlog(DEBUG_TAG, "animation ended");
		roleChooseTitle.setVisibility(View.VISIBLE);
		orString.setVisibility(View.VISIBLE);
		Animation fadeIn = new AlphaAnimation(0,1);
		
		
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);
		roleChooseTitle.setAnimation(fadeIn);
		// Both labels share one 1000 ms decelerating fade from fully transparent to opaque, so
		// they appear together.
		orString.setAnimation(fadeIn);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		Constants.mlog(DEBUG_TAG, "animation started");
		
	}
}
