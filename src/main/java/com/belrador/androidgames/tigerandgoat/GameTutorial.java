package com.belrador.androidgames.tigerandgoat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.google.android.apps.analytics.easytracking.TrackedActivity;

/**
 * Lists four tutorial topics. Each opens TutorialSubActivity with the topic passed as a string
 * extra.
 */
public class GameTutorial extends TrackedActivity implements View.OnClickListener{
	private Button history, rules, rulesTiger, rulesGoat, backButton;
	/**
	 * Every topic uses this same request code, so a returning result cannot tell which topic it
	 * came from.
	 */
	private final static int SUBACTIVITY_INTETN_REQUEST_CODE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_tutorial);
		createViewObjects();
	}
	/**
	 * Creates view objects and adds click listner
	 */
	private void createViewObjects(){
		history = (Button)findViewById(R.id.tutorial_button_history);
		rules = (Button)findViewById(R.id.tutorial_button_rules);
		rulesGoat = (Button)findViewById(R.id.tutorial_button_goat);
		rulesTiger = (Button)findViewById(R.id.tutorial_button_tiger);
		
		history.setOnClickListener(this);
		rules.setOnClickListener(this);
		rulesGoat.setOnClickListener(this);
		rulesTiger.setOnClickListener(this);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_game_tutorial, menu);
		return true;
	}

	@Override
	public void onClick(View view) {
		
		Intent intent = new Intent(this,  TutorialSubActivity.class);
		// Clicks from any other view id start nothing, and the built intent is dropped.
		switch(view.getId()){
		case R.id.tutorial_button_history:
			// The topic travels only as this string pair, so the key and value must match what the
			// receiving activity reads.
			intent.putExtra("tutorial extra", "tutorial history"); // create an extra and send it to tutorial activity
			startActivityForResult(intent, SUBACTIVITY_INTETN_REQUEST_CODE);
			break;
		case R.id.tutorial_button_rules:
			intent.putExtra("tutorial extra", "tutorial rules");// create an extra and send it to tutorial activity
			startActivityForResult(intent, SUBACTIVITY_INTETN_REQUEST_CODE);
			break;
		case R.id.tutorial_button_tiger:
			intent.putExtra("tutorial extra", "tutorial tiger");// create an extra and send it to tutorial activity
			startActivityForResult(intent, SUBACTIVITY_INTETN_REQUEST_CODE);
			break;
		case R.id.tutorial_button_goat:
			intent.putExtra("tutorial extra", "tutorial goat");// create an extra and send it to tutorial activity
			startActivityForResult(intent, SUBACTIVITY_INTETN_REQUEST_CODE);
			break;
		
		
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results from the tutorial pages get no handling beyond the default.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
