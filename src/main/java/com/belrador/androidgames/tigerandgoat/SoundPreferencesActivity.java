/*
 * Shows the sound settings. While touch sounds are switched off, it mutes the system stream for as
 * long as it is in front: onResume mutes the stream and onPause unmutes it, the same way
 * GamePlayScreen does.
 */
package com.belrador.androidgames.tigerandgoat;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sound settings screen, opened from the settings screen. It shows R.xml.sound_settings, whose
 * touch sounds switch every screen reads through TigerAndGoatApp.getButtonSoundsEnabled().
 */
public class SoundPreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.sound_settings);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Reads the setting again on each pause and resume, so a change made on this screen takes
		// effect when the screen is left.
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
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
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		}
	}
}
