// Stand-in for the phone's API (net.rim.device.api.ui.UiApplication), which no registry serves.
// There is no display and no events here: enterEventDispatcher prints the pushed screen and returns.
package net.rim.device.api.ui;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.component.BitmapField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.container.MainScreen;

public class UiApplication {
	private MainScreen screen;

	public void pushScreen(MainScreen screen) {
		this.screen = screen;
	}

	/** Prints the title, then one line per field, "* " marking those that can take focus. */
	public void enterEventDispatcher() {
		System.out.println(screen.getTitle());
		for (int i = 0; i < screen.getFieldCount(); i++) {
			Field field = screen.getField(i);
			String shown;
			if (field instanceof LabelField) {
				shown = ((LabelField) field).getText().replace('\n', ' ');
			} else {
				Bitmap bitmap = ((BitmapField) field).getBitmap();
				shown = "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
			}
			System.out.println((field.isFocusable() ? "* " : "  ") + shown);
		}
	}
}
