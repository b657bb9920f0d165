/*
 * Drives the SDK through m7723User and m7723Pay on a plain activity. GameServer is started on
 * activeUrl's port before each test and stopped after it. The listener set in setUp records every
 * result code in order, along with the last message for each code. The stub's static account and
 * paid fields choose the channel's answers. Helpers idle the main looper until HTTP replies
 * arrive, and ShadowLog entries under the stub's tag show which stub calls were made.
 */
package com._65.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.example.sumxuyangsdk.MainActivity;
import com.game.sdk.TTWSDKManager;
import com.game.sdk.domain.LogincallBack;

import java.net.URI;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** The jobs as the game calls them, with the server replacement in-process. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * All codes in arrival order; the helpers clear it so each test counts only its own.
	 */
	private final List<Integer> codes = new ArrayList<>();
	/**
	 * Last message per code; a repeated code overwrites the earlier message.
	 */
	private final Map<Integer, String> msgs = new HashMap<>();
	private GameServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = GameServer.start(URI.create(_65SDK.getInstance().getSDKParams().getString("activeUrl")).getPort());
		// 216 months is exactly 18 years, which login reports as adult (40); 215 months gives 41.
		TTWSDKManager.account = account("player", true, 216);
		// paid is static, so it is reset here; otherwise an earlier test's true would carry over.
		TTWSDKManager.paid = false;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		_65SDK.getInstance().setSDKListener((code, msg) -> {
			codes.add(code);
			msgs.put(code, msg);
		});
	}

	@After
	public void tearDown() {
		server.http.stop(0);
	}

	/** An account born monthsOld months ago, in GMT+8 as the adapter counts. */
	private static LogincallBack account(String username, boolean authenticated, int monthsOld) {
		Calendar born = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
		born.add(Calendar.MONTH, -monthsOld);
		LogincallBack account = new LogincallBack();
		account.username = username;
		account.isAuthenticated = authenticated;
		// The day is fixed to 15, and the shifted month is printed 1-based because Calendar months
		// start at 0.
		account.birthday = String.format("%04d%02d15", born.get(Calendar.YEAR), born.get(Calendar.MONTH) + 1);
		return account;
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 s, idling the main looper each round so posted
		// replies are delivered.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more, so a condition met in the last round still passes.
		assertTrue("timed out", done.getAsBoolean());
	}

	private void awaitCodes(int count) throws InterruptedException {
		await(() -> codes.size() >= count);
	}

	/**
	 * Clears codes after building, which drops the init result 1 that construction gives.
	 */
	private m7723User user() {
		m7723User user = new m7723User(activity);
		codes.clear();
		return user;
	}

	private m7723User loggedIn() throws InterruptedException {
		m7723User user = user();
		user.login();
		// A successful login gives two codes: the age result, then 4.
		awaitCodes(2);
		codes.clear();
		return user;
	}

	private static UserExtraData role() {
		UserExtraData role = new UserExtraData();
		role.setRoleID("r1");
		role.setRoleName("勇者");
		role.setServerID(3);
		role.setServerName("一区");
		return role;
	}

	private static PayParams payParams(String orderId) {
		PayParams params = new PayParams();
		params.setOrderID(orderId);
		params.setProductId("p1");
		params.setProductName("钻石");
		params.setPrice(6);
		return params;
	}

	@Test
	public void splashFollowsConfigThenOpensTheGame() {
		m7723SplashActivity splash = Robolectric.buildActivity(m7723SplashActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
		// Nothing has started at 1900 ms; the next 100 ms reach 2000 ms, when the game starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void initGivesTheGame1() {
		new m7723User(activity);
		assertEquals(List.of(1), codes);
	}

	@Test
	public void loginIsReportedAndAdultGets40() throws Exception {
		user().login();
		awaitCodes(2);
		// The age result 40 comes before 4; the message for 4 is the server's reply, which carries
		// the uid issued for this username.
		assertEquals(List.of(40, 4), codes);
		assertTrue(msgs.get(4).contains("\"uid\":\"" + server.uids.get("player") + "\""));
	}

	@Test
	public void loginAntiAddictionAndFailures() throws Exception {
		m7723User user = user();
		// Changing the static account between logins lets one user object sign in as different
		// players.
		TTWSDKManager.account = account("minor", true, 215);
		user.login();
		awaitCodes(2);
		TTWSDKManager.account = account("unnamed", false, 300);
		user.login();
		awaitCodes(4);
		TTWSDKManager.account = null;
		user.login();
		TTWSDKManager.account = account("", false, 300);
		user.login();
		awaitCodes(7);
		// The minor gives 41 then 4, and the unauthenticated account gives 47 then 4. The null
		// account gives only 5. The empty username gives 47, then 5, because the server refuses an
		// empty username.
		assertEquals(List.of(41, 4, 47, 4, 5, 47, 5), codes);
	}

	@Test
	public void submitExtraDataRecordsTheRole() throws Exception {
		loggedIn().submitExtraData(role());
		// A role report gives the game no code, so the test waits for the server's record instead.
		await(() -> !server.roles.isEmpty());
		Map<String, String> role = server.roles.get(0);
		assertEquals(List.of("r1", "勇者", "3", "一区", server.uids.get("player")),
				List.of(role.get("roleid"), role.get("rolename"), role.get("serverid"), role.get("servername"), role.get("s_uid")));
	}

	@Test
	public void payChecksCreatesOrderAndShowsPayScreen() throws Exception {
		loggedIn();
		m7723Pay pay = new m7723Pay(activity);
		PayParams params = payParams("o1");
		params.setRoleId("r9");
		params.setRoleName("hero");
		params.setServerId("9");
		params.setServerName("s9");
		pay.pay(params);
		awaitCodes(1);
		// The role set in params reaches the server's order.
		assertEquals("hero", server.orders.get("o1").get("rolename"));
		TTWSDKManager.paid = true;
		pay.pay(payParams("o2"));
		awaitCodes(2);
		// The first pay, while unpaid, gives 11; once paid is true, the next gives 10.
		assertEquals(List.of(11, 10), codes);
	}

	@Test
	public void payFallsBackToTheSubmittedRole() throws Exception {
		loggedIn().submitExtraData(role());
		new m7723Pay(activity).pay(payParams("o3"));
		awaitCodes(1);
		Map<String, String> order = server.orders.get("o3");
		assertEquals(List.of("r1", "勇者", "3", "一区"),
				List.of(order.get("roleid"), order.get("rolename"), order.get("serverid"), order.get("servername")));
		// Exactly one showPay is logged, and it carries the submitted role and the price 6.
		assertEquals(List.of("showPay r1,勇者,3,一区,6"), logs());
	}

	@Test
	public void payRefusalsShowTheirToast() throws Exception {
		m7723Pay pay = new m7723Pay(activity);
		// No login has happened yet, so the stored s_uid is empty and the server refuses the pay
		// check.
		user();
		pay.pay(payParams("o4"));
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals("当前已经禁止支付,请联系客服", ShadowToast.getTextOfLatestToast());
		// The refusal stops before any order is created.
		assertTrue(server.orders.isEmpty());
		loggedIn();
		pay.pay(payParams("o4"));
		awaitCodes(1);
		// Reusing o4 makes order creation fail, which shows a second toast and gives no new code.
		pay.pay(payParams("o4"));
		await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("创建订单失败,请重新下单", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(11), codes);
	}

	@Test
	public void logoutAndSwitchGive35Then8() {
		m7723User user = user();
		user.logout();
		user.switchLogin();
		// Both calls give 35 then 8 at once, since the test does not wait.
		assertEquals(List.of(35, 8, 35, 8), codes);
	}

	@Test
	public void exitEndsTheProcessAfterConfirmation() {
		m7723User user = user();
		// This manager allows everything except exiting, which it turns into an exception whose
		// message carries the status, so the test survives and can check that the status was 0.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertEquals("exit 0", assertThrows(SecurityException.class, user::exit).getMessage());
		} finally {
			// Removed in finally so the manager does not outlive this test.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void lifecycleReachesTheChannelSdk() {
		// Runs the full lifecycle; only resume, pause and destroy reach the stub, which logs each
		// one.
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		assertEquals(List.of("onResume", "onPause", "onDestroy"), logs());
	}

	private static List<String> logs() {
		// The messages logged under the stub's tag, in order.
		return ShadowLog.getLogsForTag("TTWSDKManager").stream().map(log -> log.msg).collect(Collectors.toList());
	}
}
