/*
 * Splash screen shown before the game, built on the channel SDK's BzSdkSplashActivity. Its
 * orientation follows the isLandscape SDK parameter, and when the splash ends it waits two seconds
 * and then opens the game's main activity by class name.
 */
package com._65.sdk;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.util.Log;

import com.game.sdk.ui.BzSdkSplashActivity;

public class m7723SplashActivity extends BzSdkSplashActivity {

    private final String TAG = this.getClass().getSimpleName();

    @Override
    public int getSplashOrientation() {

        SDKParams sdkParams = PluginFactory.getInstance().getSDKParams(
                _65Application.getInstance());
        if (sdkParams.contains("isLandscape")) {
            boolean isLandScape = sdkParams.getBoolean("isLandscape");
            if (isLandScape) {
                Log.e(TAG, "startActivity SCREEN_ORIENTATION_LANDSCAPE");
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                Log.e(TAG, "startActivity SCREEN_ORIENTATION_PORTRAIT");
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }

        // Landscape is also the default when isLandscape is absent.
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    @Override
    public void onSplashStop() {
        // The Handler binds to the calling thread's Looper, so the runnable runs on that thread
        // after 2000 ms.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    String activityName = "com.example.sumxuyangsdk.MainActivity";
                    // The activity class is loaded by reflection. If the class is missing, the
                    // exception is only printed, no activity starts and the splash stays open.
                    Class cls = Class.forName(activityName);
                    Intent intent = new Intent(m7723SplashActivity.this, cls);
                    startActivity(intent);
                    finish();
                    Log.e(TAG, "startActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        handler.postDelayed(runnable, 2000);
    }
}
