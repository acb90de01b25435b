/*
 * Collects the names of two players. The toolbar's next action saves both names to the default
 * shared preferences and starts GamePlayScreen, but only when neither field is empty. Any other
 * menu item goes to the superclass handler.
 */
package com.belrador.androidgames.tigerandgoat;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class TwoPlayerNameAndRoleActivity extends ActionBarActivity {


    EditText eTPlayerOne;
    EditText eTPlayerTwo;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_player_name_and_role);

        eTPlayerOne = (EditText) findViewById(R.id.etPlayerOneName);
        eTPlayerTwo = (EditText) findViewById(R.id.eTPlayer2Name);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the layout's toolbar the action bar, so the items inflated in onCreateOptionsMenu
        // appear on it.
        setSupportActionBar(mToolbar);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_two_player_name_and_role, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        boolean ret = true;
        if (id == R.id.action_next) {

            String playerOneName = eTPlayerOne.getText().toString();
            String PlayerTwoName = eTPlayerTwo.getText().toString();

            // Both names must be non-empty. For example, "Ann" and "" give false, so nothing is
            // saved and the screen stays open.
            boolean isBothEditTextfilled =  !playerOneName.isEmpty() & !PlayerTwoName.isEmpty();

            if(isBothEditTextfilled){

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                // Each name is written with its own editor, and commit writes it before returning.
                // The game screen can then read the "player_1_name" and "player_2_name" keys.
                pref.edit().putString("player_1_name", playerOneName).commit();
                pref.edit().putString("player_2_name", PlayerTwoName).commit();

                Intent intent = new Intent(this, GamePlayScreen.class);
                startActivity(intent);
            }

        }else{
            // Items other than next are handled by the superclass, and its result is returned.
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private boolean isEmpty(EditText etText) {
        return etText.getText().equals("") ? true : false;
    }

}
