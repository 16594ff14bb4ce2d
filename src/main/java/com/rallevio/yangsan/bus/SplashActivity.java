/*
 * Shows the splash layout for one second, then opens MainActivity and closes itself, so the main
 * screen replaces it rather than sitting on top of it.
 */
package com.rallevio.yangsan.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.rallevio.yangsan.bus.databinding.ActivitySplashBinding;

/**
 * 시작화면. Shown briefly, then replaced by MainActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private ActivitySplashBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The delayed task runs on the main looper, so starting the activity and calling finish
        // happen on the UI thread, after about 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish takes the splash off the back stack, so pressing back on the main screen
                // leaves the app instead of coming back here.
                finish();
            }
        }, 1000);
    }
}
