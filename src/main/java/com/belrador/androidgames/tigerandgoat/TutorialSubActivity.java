/*
 * Shows one of four tutorial pages, picked by the string extra "tutorial extra" on the launching
 * intent. onCreate reads that value and compares it with four fixed keys. A match sets the header
 * string, calls one of the private helpers to put the body text into tutorialText, and shows a
 * matching image. The back button returns RESULT_OK and finishes the activity.
 */
package com.belrador.androidgames.tigerandgoat;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.analytics.easytracking.TrackedActivity;
import com.belrador.androidgames.tigerandgoat.util.Constants;

/***
 * This class is to display details of game, history, rules and strategies.
 *
 */
public class TutorialSubActivity extends TrackedActivity implements View.OnClickListener {

    private static final int SUBACTIVITY_INTETN_REQUEST_CODE = 0;
    private TextView tutorialText;
    /**
     * Starts empty, so the header shows no text when the extra is missing or matches none of the
     * keys.
     */
    private String tutorialIntent = "";
    private Button backButton;
    private TextView title;

    private ImageView tutorialImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_sub);

        // Must be looked up before the branches below, because each helper calls setText on
        // tutorialText.
        tutorialText = (TextView) findViewById(R.id.tutorial_text);
        tutorialImageView = (ImageView) findViewById(R.id.tutorial_image);

        String str = null ;
        // getExtras() returns null when the intent carries no extras, and the call then throws.
        // The catch prints the trace and leaves str null, which skips every branch.
        try {
            str = getIntent().getExtras().getString("tutorial extra");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The four checks are separate ifs, but the keys differ, so at most one runs. An unknown
        // value leaves the header empty and the image as the layout defines it.
        if(  str != null){
            if (str.equals("tutorial history")) {
                tutorialIntent = getResources().getString(
                        R.string.tutorial_history);
                getHistoryText();
                tutorialImageView.setImageResource(R.drawable.tiger_goat_splash_image);
                tutorialImageView.setVisibility(View.VISIBLE);
            }

            if (str.equals("tutorial rules")) {
                tutorialIntent = getResources().getString(
                        R.string.tutorial_Rules);
                getRulesText();
                tutorialImageView.setImageResource(R.drawable.tiger_goat_logo_splash);
                tutorialImageView.setVisibility(View.VISIBLE);
            }

            if (str.equals("tutorial goat")) {
                tutorialIntent = getResources().getString(
                        R.string.tutorial_goat);
                getHowToPlayGoat();
                tutorialImageView.setImageResource(R.drawable.goat_bg);
                tutorialImageView.setVisibility(View.VISIBLE);
            }

            if (str.equals("tutorial tiger")) {
                tutorialIntent = getResources().getString(
                        R.string.tutorial_tiger);
                getHowToPlayTiger();
                tutorialImageView.setImageResource(R.drawable.tiger_bg);
                tutorialImageView.setVisibility(View.VISIBLE);
            }
        }
        
        backButton = (Button) findViewById(R.id.game_tutorial_back_button);
        backButton.setOnClickListener(this);
        
        title = (TextView) findViewById(R.id.sub_activity_header);
        // Set after the branches so the header gets whichever string was chosen, or the empty
        // default.
        title.setText(tutorialIntent);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_activity_main_screen, menu);
        // Returning false means the inflated menu is not shown.
        return false;

    }

    /*******
     * Assigns text to be displayed at game How to Play Tiger section
     */
    private void getHowToPlayTiger() {
        tutorialText.setText(getString(R.string.game_tutorial_how_to_tiger));

    }

    /*******
     * Assigns text to be displayed at game How to Play Goat section
     */
    private void getHowToPlayGoat() {
        tutorialText.setText(getString(R.string.game_tutorial_how_to_goat));
    }

    /*******
     * Assigns text to be displayed at game Rules section
     */
    private void getRulesText() {
        tutorialText.setText(getString(R.string.game_tutorial_rules));
    }

    /*******
     * Assigns text to be displayed at game History section
     */
    private void getHistoryText() {
        tutorialText.setText(getString(R.string.game_tutorial_history));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.game_tutorial_back_button:
            // The result is set before finish so the calling activity receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
            Constants.mlog("tag", "cliked");
            break;

        default:
            break;
        }

    }
}
