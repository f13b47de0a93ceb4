// Stand-in for the phone's API (net.rim.device.api.ui.component.BitmapField), which no registry serves.
package net.rim.device.api.ui.component;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Field;

public class BitmapField extends Field {
	private final Bitmap bitmap;

	public BitmapField(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
