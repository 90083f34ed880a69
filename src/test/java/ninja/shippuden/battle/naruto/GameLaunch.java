package ninja.shippuden.battle.naruto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xiaohu.tool.jni.ToolJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

// The start, in the host's place: mvn -q test -Dtest=GameLaunch -Dmessages=0:menu,16:coins,22:gold
// launches the activity as Android does and hands it each TAG:TEXT message as the native game does.
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {

	// the activity as Android launches it: create, start, resume
	static ActivityController<dbzgokugame> launchActivity() {
		return Robolectric.buildActivity(dbzgokugame.class).create().start().resume();
	}

	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		ActivityController<dbzgokugame> controller = launchActivity();
		shadowOf(Looper.getMainLooper()).idle();
		// Without -Dmessages, the empty default splits into a single empty item, which the colon
		// check skips.
		for (String message : System.getProperty("messages", "").split(",")) {
			int colon = message.indexOf(':');
			// colon > 0 also skips items with nothing before the colon; a tag that is not a number
			// throws NumberFormatException.
			if (colon > 0) {
				ToolJni.onGameMessage(message.substring(colon + 1), Integer.parseInt(message.substring(0, colon)));
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// Ending the lifecycle runs the activity's pause, stop and destroy handling after the
		// messages.
		controller.pause().stop().destroy();
	}
}
