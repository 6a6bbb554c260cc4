package com.iapp.app.run;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the script runtime's activity, a host program that is not part of this source.
 * It only shows the OpenFilexmlui text it was started with.
 */
public class mian extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("OpenFilexmlui"));
        setContentView(textView);
    }
}
