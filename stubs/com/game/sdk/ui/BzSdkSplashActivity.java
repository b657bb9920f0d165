// Stand-in for the 7723 channel SDK's splash screen: sets the orientation, shows a solid colour,
// then calls onSplashStop().
package com.game.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public abstract class BzSdkSplashActivity extends Activity {

	public abstract int getSplashOrientation();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(getSplashOrientation());
		View view = new View(this);
		view.setBackgroundColor(Color.rgb(255, 120, 0));
		setContentView(view);
		onSplashStop();
	}
}
