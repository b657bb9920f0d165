/*
 * Runs one whole session under Robolectric and prints what happens instead of asserting it. It
 * starts GameServer on the port in activeUrl and sets the stub's account. It lets the splash timer
 * run out and builds MainActivity from the intent the splash started. It then calls login,
 * submitExtraData and pay, with a settle after each so replies reach the main looper. Finally it
 * calls switchLogin and logout and stops the server.
 */
package com.example.sumxuyangsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com._65.sdk.PayParams;
import com._65.sdk.UserExtraData;
import com._65.sdk._65SDK;
import com._65.sdk.m7723SplashActivity;
import com.game.sdk.TTWSDKManager;
import com.game.sdk.domain.LogincallBack;

import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/**
 * The start: Android opens the splash, which opens the game, and a player logs in, submits the
 * role, pays, switches account and logs out. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void play() throws Exception {
		// The port is read from activeUrl in the developer config, so the server listens where
		// that URL points.
		GameServer server = GameServer.start(URI.create(_65SDK.getInstance().getSDKParams().getString("activeUrl")).getPort());
		LogincallBack player = new LogincallBack();
		player.username = "player1";
		player.isAuthenticated = true;
		player.birthday = "19900101";
		// The stub's showLogin hands back this static account, so it must be set before login;
		// birthday is yyyyMMdd.
		TTWSDKManager.account = player;

		m7723SplashActivity splash = Robolectric.setupActivity(m7723SplashActivity.class);
		// Moves the main looper's clock 2000 ms on; JobsTest shows the splash starts the game at
		// 2000 ms and not at 1900.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Robolectric does not launch a started activity by itself, so the game is built from the
		// splash's next started intent.
		MainActivity game = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		System.out.println("splash finished: " + splash.isFinishing());

		System.out.println("login");
		game.user.login();
		settle();
		System.out.println("submitExtraData");
		UserExtraData role = new UserExtraData();
		role.setRoleID("r1");
		role.setRoleName("勇者");
		role.setServerID(3);
		role.setServerName("一区");
		game.user.submitExtraData(role);
		settle();
		System.out.println("pay");
		PayParams params = new PayParams();
		params.setOrderID("order-1");
		params.setProductId("p1");
		params.setProductName("钻石");
		params.setPrice(6);
		game.pay.pay(params);
		settle();
		System.out.println("switchLogin");
		game.user.switchLogin();
		System.out.println("logout");
		game.user.logout();
		// A delay of 0 stops the server at once and frees the port for the next run.
		server.http.stop(0);
	}

	/** Lets the requests answer, and prints a toast that shows. */
	private static void settle() throws InterruptedException {
		// Twenty rounds of 25 ms give background requests about 500 ms; each idle delivers what
		// they posted to the main thread.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The reset means the next settle prints only a toast shown after this one.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
		}
	}
}
