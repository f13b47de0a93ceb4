/*
 * Runs the example program's main on model 9800 and compares, line by line, what the stub
 * UiApplication prints.
 */
package mypackage;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The example program on model 9800, a 360x480 screen. Surefire gives this class a JVM of its own. */
public class MyAppTest {
	@BeforeClass
	public static void phone() {
		System.setProperty("device.name", "9800");
	}

	@Test
	public void showsTheScreenWithItsPicturesAndTheError() {
		PrintStream out = System.out;
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		// Output goes to a buffer so the printed screen can be read back.
		System.setOut(new PrintStream(shown, true));
		try {
			MyApp.main(new String[0]);
		} finally {
			System.setOut(out);
		}

		// The error line comes before the title, so it was printed while MyScreen was built,
		// before enterEventDispatcher ran.
		String error = "File tree.png not found under folder /image/new/ or /image/default/";
		assertEquals(Arrays.asList(
				error,
				"MyTitle",
				"* Load existing image from the screen type folder",
				"  [36x48]",
				"* Load image from the default folder",
				"  [40x20]",
				"* Load non-existent image from the screen type folder",
				"* No image loaded with error:  " + error),
				Arrays.asList(shown.toString().split("\\R")));
	}
}
