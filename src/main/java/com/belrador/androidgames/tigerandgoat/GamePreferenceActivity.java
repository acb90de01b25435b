/*
 * Settings screen built from the game_preference XML. Four preferences are looked up by key and
 * share one click handler, which compares the clicked preference by identity. Sound settings opens
 * SoundPreferencesActivity, defaults resets three boolean settings to true, about opens
 * AboutUsActivity and more apps opens a market search. When button sounds are off, onResume mutes
 * the system stream and onPause unmutes it.
 */
package com.belrador.androidgames.tigerandgoat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.belrador.androidgames.tigerandgoat.util.Constants;

public class GamePreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener{
	private EditTextPreference playerNameSetting;
	SharedPreferences settings;
	private Preference soundSettings, defaults, aboutUs, moreApps;
	
	private final String DEBUG_TAG = "debug " + GamePreferenceActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.game_preference);
		
		// Keys must match the XML; findPreference returns null for a missing key, and the listener
		// calls below would then throw.
		soundSettings = findPreference("sound_settings");
		defaults = findPreference("defaults");
		aboutUs = findPreference("preference_about_us");
		moreApps = findPreference("key_more_apps");
		
		soundSettings.setOnPreferenceClickListener(this);
		defaults.setOnPreferenceClickListener(this);
		aboutUs.setOnPreferenceClickListener(this);
		moreApps.setOnPreferenceClickListener(this);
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
	protected void onResume() {
		super.onResume();
		boolean audioEnabled = ((TigerAndGoatApp)getApplication()).getButtonSoundsEnabled();
		
		if(!audioEnabled){
			AudioManager amanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			amanager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		}
	}
	@Override
	public boolean onPreferenceClick(Preference pref) {
		// These are separate ifs rather than else-if; since the four fields hold different
		// objects, at most one branch runs per click.
		if(pref == soundSettings){
			Intent intent = new Intent(this, SoundPreferencesActivity.class);
			startActivity(intent);
		} 
		if(pref == defaults){
			Constants.mlog(DEBUG_TAG,"Default pref clicked");
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = sharedPref.edit();
			// Resets only these three keys to true; every other stored setting is kept.
			editor.putBoolean("bgm_setting", true);
			editor.putBoolean("touch_sounds", true);
			editor.putBoolean("vibration_settings", true);
			editor.commit();
		}
		if(pref == aboutUs){
			startActivity(new Intent(this, AboutUsActivity.class));
		}
		if(pref == moreApps){
			// A market: URI asks whichever app handles that scheme to run a publisher search.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio"));
			// NEW_TASK opens the market app in its own task. With no app for the market: scheme
			// the click does nothing.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Constants.elog(DEBUG_TAG, "no app opens " + intent.getData());
			}
		}
		
		// Returning true marks the click as handled for every preference, including ones that
		// match no branch.
		return true;
	}

}
