package me.syrabex.app;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.main.entities.CitysConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import backend.Backend;
import backend.Store;
import me.syrabex.AppCase;
import me.syrabex.AppHarness;
import me.syrabex.api.AppState;
import me.syrabex.api.UserService;
import me.syrabex.storage.PreferenceStore;
import me.syrabex.storage.StorageManager;
import me.syrabex.view.BaseActivity;

/**
 * J2: the app's start registers the device (user/active) as a guest's and asks user/checkAppVersion for the
 * configuration (cities, labels, notice types, banks, service phone ...) and keeps a newer one; a log in registers
 * the device for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelApplicationTest extends AppCase {

	@BeforeClass
	public static void aNewerConfigOnTheServer() throws Exception {
		// A relative path, so this runs from the module's directory.
		JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("src/main/assets/citys.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// anchor 5 and this phone number are what the test later looks for in the config the app
		// keeps.
		config.addProperty("anchor", 5L);
		config.addProperty("officalPhone", "4000000099");
		File file = File.createTempFile("citys", ".json");
		// The file is removed when the JVM exits.
		file.deleteOnExit();
		Files.write(file.toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
		// Set before the first test's app starts and checks the version.
		System.setProperty("model.citys", file.getPath());
		// a new process: the hourly version check is due, and no screen exists yet
		UserService.instance = null;
		BaseActivity.mContext = null;
	}

	@AfterClass
	public static void theUsualConfig() {
		// Cleared so later test classes in the same JVM see the usual config.
		System.clearProperty("model.citys");
	}

	/** The configuration the app keeps for its next start. */
	private static CitysConfig cachedConfig() {
		try {
			PreferenceStore cache = StorageManager.getInstance().openStorage("city_cache");
			String config = cache.getString("citysConfig");
			cache.release();
			// Null until the app has kept a config. waitUntil keeps polling until it has one.
			return config == null ? null : CitysConfig.toObject(config, CitysConfig.class);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void theStartKeepsTheNewerConfigAndALogInRegistersTheDevice() throws Exception {
		// A device without UserID whose id is the app's deviceToken is the start's guest
		// registration.
		AppHarness.waitUntil(() -> {
			synchronized (Backend.store()) {
				return Backend.store().devices.values().stream().anyMatch(d -> !d.has("UserID")
						&& Store.s(d, "DeviceID") != null && Store.s(d, "DeviceID").equals(AppState.getInstance().deviceToken));
			}
		});
		// Long.equals also copes with a config whose anchor is null.
		AppHarness.waitUntil(() -> cachedConfig() != null && Long.valueOf(5L).equals(cachedConfig().anchor));
		assertEquals("4000000099", cachedConfig().officalPhone);
		assertEquals("4000000099", AppState.getInstance().citysConfig.officalPhone);

		// reset empties the store, so the device found next can only come from the log in.
		Store store = AppHarness.reset();
		JsonObject user = AppHarness.user("model", "13900000001", "小美", "secret1");
		AppHarness.logIn("13900000001", "secret1");
		AppHarness.waitUntil(() -> {
			synchronized (store) {
				return store.devices.values().stream().anyMatch(d -> d.has("UserID")
						&& Store.l(d, "UserID") == Store.l(user, "UserID")
						&& AppState.getInstance().deviceToken.equals(Store.s(d, "DeviceID")));
			}
		});
	}
}
