package com.obneno.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iapp.app.run.mian;

public class IntentHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwards to mian with CLEAR_TOP, naming 文件管理.iyu in OpenFilexmlui; finishing right after
        // keeps this activity off the back stack.
        Intent _innerIntent = new Intent(this, mian.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle _innerIntentBundle = new Bundle();
        _innerIntentBundle.putString("OpenFilexmlui", "文件管理.iyu");
        _innerIntent.putExtras(_innerIntentBundle);
        startActivity(_innerIntent);
        finish();
    }

}
