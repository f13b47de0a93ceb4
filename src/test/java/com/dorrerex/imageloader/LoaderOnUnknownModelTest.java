package com.dorrerex.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import net.rim.device.api.system.Bitmap;

import org.junit.BeforeClass;
import org.junit.Test;

/** A phone whose model name is not listed. Surefire gives this class a JVM of its own. */
public class LoaderOnUnknownModelTest {
	@BeforeClass
	public static void phone() {
		System.clearProperty("device.name");
	}

	@Test
	public void usesTheDefaultFolderWhichAnUnknownScreenTypeCannotRemap() throws Exception {
		BlackBerryImageLoader.FolderMapping(0, "new");

		Bitmap flower = BlackBerryImageLoader.loadBitmapFromFile("flower.png");
		assertEquals(24, flower.getWidth());
		assertEquals(32, flower.getHeight());
		assertEquals("File tree.png not found under folder /image/default/ or /image/default/",
				assertThrows(Exception.class, () -> BlackBerryImageLoader.loadBitmapFromFile("tree.png")).getMessage());
	}
}
