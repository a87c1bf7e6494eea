/*
 * Splash screen that shows the app name in a bold typeface, then after 800 ms starts
 * OptionActivity. It finishes itself at that point, so pressing back from the next screen does not
 * return here.
 */
package com.quaneria.oldbollywoodringtones.oldisgold.bollywoodringtone.mobileringtone.hindiringtones.ringtones;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenvanix.utility.FontLoader;

public class SplashActivity extends AppCompatActivity {
    private TextView mAppnameTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        mAppnameTv = (TextView) findViewById(R.id.app_name_tv);
        FontLoader.setRalewayBoldTypeface(mAppnameTv);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once the delay has passed.
                startActivity(new Intent(SplashActivity.this, OptionActivity.class));
                finish();
            }
        }, 800);
    }
}
