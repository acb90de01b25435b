package com.belrador.androidgames.tigerandgoat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

/**
 * Shows the pager layout and inflates its menu. Nothing else happens here.
 */
public class GameScreenPagerActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_screen_pager);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_game_screen_pager, menu);
		// Returning true shows this menu, unlike the screens that return false.
		return true;
	}

}
