/*
 * Robolectric tests of the activity's push registration and of its resume, pause and destroy
 * calls. GCMRegistrar keeps its id in SharedPreferences, and whether a com.google.android.gsf
 * package is installed decides whether the activity registers at all. A JDK HttpServer on
 * server_url's port records the register request and answers with a status the test chooses.
 * mRegisterTask.get() waits for the activity's background send, so later assertions see its
 * outcome.
 */
package ninja.shippuden.battle.naruto;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

	/**
	 * This is the Application the launched activity runs in, so ids and packages set here are what
	 * the activity sees.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	/**
	 * Holds the method and body of the last request to /register, written on the server's thread.
	 */
	private String received;

	@After
	public void stopServer() {
		// server is null when the test started none or already stopped it itself.
		if (server != null) {
			server.stop(0);
		}
	}

	private static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private void installGsf() {
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(app.getPackageManager()).installPackage(gsf);
	}

	// a device with an id held, and the game's server on server_url answering status
	private String heldIdAndServer(int status) throws IOException {
		installGsf();
		// register() stores a fresh random id, so the activity starts with an id already held.
		GCMRegistrar.register(app);
		URI url = URI.create(app.getString(R.string.server_url));
		// Binds localhost on server_url's port and serves its path plus /register, where
		// ServerUtilities.register posts; a URL without a port gives -1, which InetSocketAddress
		// rejects.
		server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(url.getPath() + "/register", exchange -> {
			received = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
			// A length of -1 sends no response body.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		return GCMRegistrar.getRegistrationId(app);
	}

	@Test
	public void noRegistrationWithoutGsf() {
		GameLaunch.launchActivity();
		assertTrue(messages("GCMRegistrar").isEmpty());
		// getRegistrationId returns "" when no id is stored.
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void registersWhenNoIdHeld() {
		installGsf();
		GameLaunch.launchActivity();
		// With gsf present and no id held, there is exactly one register call.
		assertEquals(1, messages("GCMRegistrar").size());
		assertNotEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void heldIdIsSentToServerAndKept() throws Exception {
		String id = heldIdAndServer(200);
		// get() blocks until the registration task finishes, and the client reads the response
		// only after the handler has set received.
		GameLaunch.launchActivity().get().mRegisterTask.get();
		assertEquals("POST regId=" + id, received);
		assertEquals(id, GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void refusedOrUnreachableServerDropsId() throws Exception {
		String id = heldIdAndServer(500);
		dbzgokugame activity = GameLaunch.launchActivity().get();
		activity.mRegisterTask.get();
		assertEquals("POST regId=" + id, received);
		// A 500 answer drops the held id.
		assertEquals("", GCMRegistrar.getRegistrationId(app));

		// With the server stopped, the POST fails with an IOException; a new id followed by a
		// fresh addGCM must still end with no id held.
		server.stop(0);
		server = null;
		GCMRegistrar.register(app);
		activity.addGCM();
		activity.mRegisterTask.get();
		assertEquals("", GCMRegistrar.getRegistrationId(app));
	}

	@Test
	public void resumeAndPauseDriveStartAppAndUmeng() {
		ActivityController<dbzgokugame> controller = GameLaunch.launchActivity();
		assertEquals(Arrays.asList("onResume"), messages("MobclickAgent"));
		assertTrue(messages("StartAppAd").contains("onResume"));
		controller.pause();
		// Umeng must log exactly resume and then pause, while StartApp's log also holds ad calls,
		// so only containment is checked there.
		assertEquals(Arrays.asList("onResume", "onPause"), messages("MobclickAgent"));
		assertTrue(messages("StartAppAd").contains("onPause"));
	}

	@Test
	public void destroyCancelsPendingRegistration() throws Exception {
		// An executor that runs nothing leaves the registration task pending when the activity is
		// destroyed.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		installGsf();
		GCMRegistrar.register(app);
		ActivityController<dbzgokugame> controller = GameLaunch.launchActivity();
		AsyncTask<Void, Void, Void> task = controller.get().mRegisterTask;
		controller.pause().stop().destroy();
		assertTrue(task.isCancelled());
	}
}
