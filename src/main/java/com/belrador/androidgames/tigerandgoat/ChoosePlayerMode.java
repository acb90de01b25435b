package com.belrador.androidgames.tigerandgoat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

/**
 * Picks single or two player mode, then routes to the next screen.
 */
public class ChoosePlayerMode extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_player_screen);

        Button btnSinglePlayer = (Button) findViewById(R.id.btnSinglePlayer);
        btnSinglePlayer.setOnClickListener(this);
        Button btnTwoPlayer = (Button) findViewById(R.id.btnTwoPlayerr);
        btnTwoPlayer.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_player_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Consumes the action_next item without doing anything.
        if (id == R.id.action_next) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Single player goes on to login, then to role selection, where the user picks a side.
        if(v.getId() == R.id.btnSinglePlayer){
            // set our application status to single player
            ((TigerAndGoatApp)getApplication()).setIsTwoPlayer(false);
            startActivity(new Intent(this, LoginScreen.class));
            // finish removes this screen, so back does not return to the mode choice.
            finish();
        }else if(v.getId() == R.id.btnTwoPlayerr){
            // set our application status to multi player
            ((TigerAndGoatApp)getApplication()).setIsTwoPlayer(true);
            // Two player skips role selection and fixes player 1's role to "t" before asking for
            // both names, after which the game starts. commit writes synchronously, so the value is
            // stored before GamePlayScreen starts.
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("player_1_role_choosen", "t");
            editor.commit();
            startActivity(new Intent(this, TwoPlayerNameAndRoleActivity.class));
            finish();
        }
    }
}
