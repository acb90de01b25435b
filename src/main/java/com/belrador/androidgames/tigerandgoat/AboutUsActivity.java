/*
 * Shows the about screen and sends taps on its four buttons through one click handler. The back
 * button closes the activity. Each of the other three opens a fixed web address in whichever app
 * handles ACTION_VIEW. All four listeners are registered in onCreate after setContentView, because
 * the view lookups need the layout in place.
 */
package com.belrador.androidgames.tigerandgoat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class AboutUsActivity extends Activity implements View.OnClickListener{
    private Button backButton;
    private Button buttonFacebook;
    private Button buttonTwitter;
    private Button buttonBelrador;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // findViewById returns null for an id missing from the layout, and the setOnClickListener
        // calls below would then throw NullPointerException.
        backButton = (Button) findViewById(R.id.about_us_back_button);
        buttonFacebook = (Button) findViewById(R.id.about_us_facebook);
        buttonTwitter = (Button) findViewById(R.id.about_us_twitter);
        buttonBelrador= (Button) findViewById(R.id.about_us_website);

        backButton.setOnClickListener(this);
        buttonFacebook.setOnClickListener(this);
        buttonBelrador.setOnClickListener(this);
        buttonTwitter.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_about_us, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Dispatches on the view id, so a view with any other id matches no case and nothing
        // happens.
        switch(v.getId()){

            case R.id.about_us_back_button:
                this.finish();
                this.onBackPressed();
                break;
            case R.id.about_us_facebook:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Studio/100000000000000"));
                // NEW_TASK starts the viewer in its own task rather than stacking it on this
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.about_us_twitter:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/#%21/ExampleStudio"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.about_us_website:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
