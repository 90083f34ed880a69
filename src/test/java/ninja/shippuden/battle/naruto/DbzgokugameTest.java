/*
 * Robolectric tests that drive the dbzgokugame activity as the native game does, through
 * ToolJni.onGameMessage, and judge its reactions by the lines that the ad, analytics and bridge
 * classes log under their own tags. Idling the main looper runs the callbacks that XTAD and
 * InterstitialAd post when they load, so each test chooses whether those have run before it sends
 * a message.
 */
package ninja.shippuden.battle.naruto;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.xiaohu.tool.jni.ToolJni;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DbzgokugameTest {

	// built as GameLaunch builds it, with XTAD's and the ads' load callbacks run
	private dbzgokugame start() {
		dbzgokugame activity = GameLaunch.launchActivity().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static List<String> messages(String tag) {
		// ShadowLog keeps every line logged during the test, so counts only grow; tests compare
		// against counts taken after start() rather than against zero.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	// the native game sends a message, on the main thread here
	private static void game(int tag) {
		ToolJni.onGameMessage("scene", tag);
	}

	@After
	public void noFill() {
		// The flag is static, so it is reset after each test; otherwise one test's successful
		// interstitial loads would carry into later tests.
		InterstitialAd.loadSucceeds = false;
	}

	@Test
	public void startShowsEngineViewWithXtadOverlayAndDialog() {
		dbzgokugame activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		ViewGroup overlay = (ViewGroup) content.getChildAt(1);
		assertSame(activity.parentLayout_xtad, overlay);
		for (int id : new int[] {R.id.simage1, R.id.simage2, R.id.simage3, R.id.simage4, R.id.present_image}) {
			assertTrue(overlay.findViewById(id) instanceof ImageView);
		}
		// Exactly one showDialog must follow start-up and its load callbacks.
		assertEquals(1, frequency(messages("XTAD"), "showDialog"));
	}

	@Test
	public void purchasesAreAnsweredTrueButTag18() {
		start();
		game(16);
		game(18);
		// Each purchase tag is answered on the same tag, "true" for 16 and "false" for 18; the
		// exact list also shows that start-up sends the game nothing.
		assertEquals(Arrays.asList("sendJniMessage true 16", "sendJniMessage false 18"), messages("ToolJni"));
	}

	@Test
	public void scenesShowAdsAndOverlayOrHideIt() {
		dbzgokugame activity = start();
		// Counted after start(), which may already have shown StartApp ads.
		int ads = frequency(messages("StartAppAd"), "showAd");
		game(0);
		assertEquals(ads + 1, frequency(messages("StartAppAd"), "showAd"));
		assertEquals(View.VISIBLE, activity.parentLayout_xtad.getVisibility());
		game(2);
		// Tag 2 hides the overlay with INVISIBLE, which keeps its layout space, and a later tag 0
		// shows it again.
		assertEquals(View.INVISIBLE, activity.parentLayout_xtad.getVisibility());
		game(0);
		assertEquals(View.VISIBLE, activity.parentLayout_xtad.getVisibility());
		game(8);
		assertEquals(View.INVISIBLE, activity.parentLayout_xtad.getVisibility());
		// The four scene messages add three showAd calls in all, one of them from the first tag 0.
		assertEquals(ads + 3, frequency(messages("StartAppAd"), "showAd"));
		game(21);
		assertTrue(messages("XTAD").contains("showBigImageExit true"));
		game(22);
		assertEquals("Coins not enough!", ShadowToast.getTextOfLatestToast());
		// Flushing posted work before taking the count keeps the count from rising for reasons
		// other than tag 99.
		shadowOf(Looper.getMainLooper()).idle();
		int logs = ShadowLog.getLogs().size();
		game(99);
		shadowOf(Looper.getMainLooper()).idle();
		// Tag 99 is not handled: it logs nothing, and the toast count stays at the one toast from
		// tag 22.
		assertEquals(logs, ShadowLog.getLogs().size());
		assertEquals(1, ShadowToast.shownToastCount());
		// Interstitial loads fail while loadSucceeds is false, so none of these scenes showed one.
		assertEquals(0, frequency(messages("InterstitialAd"), "show"));
	}

	@Test
	public void helpShowsStartAppAdUntilXtadLoadedThenItsDialog() {
		// No idle here, so XTAD's load callbacks are still pending and the first help message (tag
		// 1) falls back to a StartApp ad.
		GameLaunch.launchActivity();
		game(1);
		assertEquals(1, frequency(messages("StartAppAd"), "showAd"));
		shadowOf(Looper.getMainLooper()).idle();
		game(1);
		shadowOf(Looper.getMainLooper()).idle();
		// One showDialog comes from start-up once the loads finish and one from the second tag 1.
		assertEquals(2, frequency(messages("XTAD"), "showDialog"));
	}

	@Test
	public void pauseShowsLoadedInterstitial() {
		// Set before start() so that the interstitial's posted load reports success during the
		// idle.
		InterstitialAd.loadSucceeds = true;
		start();
		int interstitials = frequency(messages("InterstitialAd"), "show");
		int ads = frequency(messages("StartAppAd"), "showAd");
		game(5);
		assertEquals(interstitials + 1, frequency(messages("InterstitialAd"), "show"));
		// Tag 5 shows the loaded interstitial and no StartApp ad.
		assertEquals(ads, frequency(messages("StartAppAd"), "showAd"));
	}

	@Test
	public void backtogameTellsGameItem9Bought() {
		// Called with 5 and "name", backtogame sends exactly one answer, "true" on tag 9.
		start().backtogame(5, "name");
		assertEquals(Arrays.asList("sendJniMessage true 9"), messages("ToolJni"));
	}

	@Test
	public void showmoreiconAsksXtadForMore() {
		start().showmoreiconUI();
		assertTrue(messages("XTAD").contains("showMore true"));
	}
}
