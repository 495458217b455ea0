package com.obralix.cleaner;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base for screens that show the action-bar up arrow: pressing it goes back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
