/*
 * Checks the image loader with the model name set to 9800: a missing file names the 360x480 folder
 * and the default folder, FolderMapping redirects that screen type to another folder, repeated
 * loads do not pile up open files, and a null name gives null. FolderMapping changes state the
 * loads share, so later loads in this JVM see the new folder.
 */
package com.dorrerex.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.management.ManagementFactory;

import com.sun.management.UnixOperatingSystemMXBean;

import net.rim.device.api.system.Bitmap;

import org.junit.BeforeClass;
import org.junit.Test;

/** Model 9800, a 360x480 screen. Surefire gives this class a JVM of its own. */
public class LoaderOn9800Test {
	@BeforeClass
	public static void phone() {
		// Set before any test runs, so every load sees this model name through the stub
		// DeviceInfo.
		System.setProperty("device.name", "9800");
	}

	private static String notFound(String fileName) {
		// Gives the message of whatever Exception the load throws; the test fails if the load
		// returns instead.
		return assertThrows(Exception.class, () -> BlackBerryImageLoader.loadBitmapFromFile(fileName)).getMessage();
	}

	@Test
	public void picksTheScreenTypeFolderThenFallsBackToDefault() throws Exception {
		assertEquals("File tree.png not found under folder /image/360x480/ or /image/default/", notFound("tree.png"));

		BlackBerryImageLoader.FolderMapping(BlackBerryImageLoader.BLACKBERRY_360x480, "new");
		Bitmap flower = BlackBerryImageLoader.loadBitmapFromFile("flower.png");
		// The default folder gives a 24x32 flower in LoaderOnUnknownModelTest, so 36x48 shows this
		// one came from the remapped folder.
		assertEquals(36, flower.getWidth());
		assertEquals(48, flower.getHeight());
		Bitmap fish = BlackBerryImageLoader.loadBitmapFromFile("fish.png");
		assertEquals(40, fish.getWidth());
		assertEquals(20, fish.getHeight());

		// With a trailing slash the message still shows one slash, /image/new/.
		BlackBerryImageLoader.FolderMapping(BlackBerryImageLoader.BLACKBERRY_360x480, "new/");
		assertEquals("File tree.png not found under folder /image/new/ or /image/default/", notFound("tree.png"));
	}

	@Test
	public void closesTheResourceStreamOfEachLoad() throws Exception {
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// A first load outside the count keeps one-time opens out of the measured difference.
		BlackBerryImageLoader.loadBitmapFromFile("fish.png");
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 50; i++)
			BlackBerryImageLoader.loadBitmapFromFile("fish.png");
		// Leaked streams would grow with the 50 loads; the bound of 25 leaves room for other
		// descriptors.
		assertTrue(os.getOpenFileDescriptorCount() - before < 25);
	}

	@Test
	public void nullNameGivesNull() throws Exception {
		assertNull(BlackBerryImageLoader.loadBitmapFromFile(null));
	}
}
