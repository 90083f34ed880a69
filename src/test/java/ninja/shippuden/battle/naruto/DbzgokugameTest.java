package ninja.shippuden.battle.naruto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DbzgokugameTest {

	// built as GameLaunch builds it, with XTAD's and the ads' load callbacks run
	private dbzgokugame start() {
		dbzgokugame activity = Robolectric.buildActivity(dbzgokugame.class).create().start().resume().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static long count(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
	}

	@Test
	public void startShowsEngineViewWithXtadOverlayAndDialog() {
		dbzgokugame activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		ViewGroup overlay = (ViewGroup) content.getChildAt(1);
		assertSame(activity.parentLayput_xtad, overlay);
		for (int id : new int[] {R.id.simage1, R.id.simage2, R.id.simage3, R.id.simage4, R.id.present_image}) {
			assertTrue(overlay.findViewById(id) instanceof ImageView);
		}
		assertEquals(1, count("XTAD", "showDialog"));
	}
}
