package mypackage;

import com.dorrerex.imageloader.BlackBerryImageLoader;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.component.BitmapField;
import net.rim.device.api.ui.component.LabelField;
import net.rim.device.api.ui.container.MainScreen;

/**
 *
 * The MyScreen is an example class showing how to use BlackBerry Image Loader.
 * The folder "new" under "/image/" is mapped to the 360x480 screen type, so on such
 * devices images are first looked up in "/image/new/" and then in "/image/default/".
 * <p/>
 * The screen loads "flower.png" and "fish.png", then tries to load "tree.png". When an
 * image cannot be found, loadBitmapFromFile throws an exception; the code catches it,
 * prints the message and shows it in a label.
 */
public final class MyScreen extends MainScreen {
	public MyScreen() {
		setTitle("MyTitle");
		// This must run before the loads below to take effect. It changes lookups only on 360x480
		// devices; every other device keeps its own folder.
		BlackBerryImageLoader.FolderMapping(BlackBerryImageLoader.BLACKBERRY_360x480, "new");
		// Each load sits in its own try block, so a missing image does not stop the loads that
		// follow.
		try {
			String info = "Load existing image from the screen type folder";
			FocusLabelField lblFld = new FocusLabelField(info);
			// Lets the label take focus. FocusLabelField draws no focus highlight.
			lblFld.focusable(true);
			add(lblFld);

			Bitmap image1 = BlackBerryImageLoader.loadBitmapFromFile("flower.png");

			BitmapField bitmapField1 = new BitmapField(image1);

			add(bitmapField1);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		try {
			String info = "Load image from the default folder";
			FocusLabelField lblFld = new FocusLabelField(info);
			lblFld.focusable(true);
			add(lblFld);

			Bitmap image = BlackBerryImageLoader.loadBitmapFromFile("fish.png");

			BitmapField bitmapField = new BitmapField(image);

			add(bitmapField);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}

		try {
			String info = "Load non-existent image from the screen type folder";
			FocusLabelField lblFld = new FocusLabelField(info);
			lblFld.focusable(true);
			add(lblFld);

			// If this image is missing, the exception is thrown before the BitmapField is created,
			// so only the error label below is added.
			Bitmap image = BlackBerryImageLoader.loadBitmapFromFile("tree.png");

			BitmapField bitmapField = new BitmapField(image);

			add(bitmapField);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
			FocusLabelField errorLable = new FocusLabelField("No image loaded with error: \n" + e.getMessage());
			errorLable.focusable(true);
			add(errorLable);
		}		
	}

	/**
	 * A LabelField whose focusability can be switched on after it is constructed.
	 */
	private static class FocusLabelField extends LabelField {
		private boolean focusable;

		public FocusLabelField(String info) {
			super(info);
			// The label cannot take focus until focusable(true) is called.
			focusable = false;
		}

		public boolean isFocusable() {
			return focusable;
		}

		// Focus highlight is not drawn.
		public void drawFocus(Graphics graphics, boolean on) {
		}

		public void focusable(boolean on) {
			focusable = on;
		}
	}

}
