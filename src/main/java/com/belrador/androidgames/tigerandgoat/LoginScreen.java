/*
 * Asks player one for a name, saves it and moves on to role choice. On create it reads
 * player_1_name from the default shared preferences, with the guest_player string as the default.
 * It shows the stored name only when that name differs from the guest string. Submitting an empty
 * or whitespace-only name shows a toast; any other name is stored as typed, then this screen
 * closes and ChooseRoleScreen starts. When button sounds are off, onResume mutes the system stream
 * and onPause unmutes it.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.belrador.androidgames.tigerandgoat.util.Constants;

public class LoginScreen extends TrackedActivity implements View.OnClickListener {
	private EditText userNameBox;
	private Button submit;
	private TextView previousPlayerName;
	private final static String DEBUG_TAG = LoginScreen.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_screen);
		
		userNameBox = (EditText)findViewById(R.id.login_screen_username_box);
		submit = (Button)findViewById(R.id.login_screen_submit_button);
		submit.setOnClickListener(this);
		previousPlayerName = (TextView)findViewById(R.id.login_screen_previous_player_name);
		
		/**
		 * Creating shared preference to get the text player 1 name if he or she has already used the application
		 */
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String currentPlayerName = pref.getString("player_1_name", getString(R.string.guest_player));
		// A stored name equal to the guest label text is treated like no stored name, so no label
		// is shown.
		if( !currentPlayerName.equals( getString(R.string.guest_player) ) )
		previousPlayerName.setText( getString(R.string.label_current_player_name) + " : " + currentPlayerName);
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			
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
		
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_activity_main_screen, menu);
		
	
		// Returning false keeps the options menu from showing.
		return false;
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.login_screen_submit_button:
			String userName = userNameBox.getText().toString();
			// matches tests the whole string, so "   " and "" are rejected while " Ann " passes.
			if( userName.matches("\\s+")  || userName.matches("") ){
				Toast.makeText(this, R.string.please_enter_valid_name, Toast.LENGTH_SHORT).show();
			} else{																	// player enters the name
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor = preferences.edit();
				Constants.mlog(DEBUG_TAG, "Player name: "+userName);
				// The name is saved untrimmed, so " Ann " keeps its spaces.
				editor.putString("player_1_name", userName);
				editor.commit();
				// Finishing before starting the next screen keeps Back from returning to this one.
				finish();
				startActivity(new Intent(this, ChooseRoleScreen.class));
			}			
			break;
		}
		
	}
}
