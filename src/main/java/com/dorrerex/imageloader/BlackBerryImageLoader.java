package com.dorrerex.imageloader;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.global.Formatter;

import net.rim.device.api.io.IOUtilities;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.system.DeviceInfo;

/**
 * This class loads a PNG bitmap from the application resources and returns a Bitmap object.
 * The resources contain images optimized for different screen sizes. The screen type of the
 * current device is detected automatically from the device name.
 * <p/>
 * 
 * Images are looked up under "/image/" in the sub folder of the detected screen type:
 *     "240x260/", "320x240/", "360x400/", "360x480/", "480x320/", "480x360/", "480x640/",
 *     "480x800/" and "640x480/" -- the resolution of each screen type.<p/>
 * 
 * Unknown devices use the "default/" sub folder. When an image is not found in the screen
 * type folder, the class attempts to load it from "/image/default/".<p/>
 * 
 * The folder name of a screen type can be changed through the static call
 * BlackBerryImageLoader.FolderMapping, for example:<p/>
 *     
 *     BlackBerryImageLoader.FolderMapping(BlackBerryImageLoader.BLACKBERRY_360x480, "new");
 */

public class BlackBerryImageLoader {
	/**
	 * Created on first use by getInstance and then shared for the whole application, so folder
	 * changes made through FolderMapping stay in effect for every later load.
	 */
	private static BlackBerryImageLoader instance = null;

	/**
	 * Keys are device name strings and values are Integer screen types. Lookup is by exact string
	 * match, so a name that is not listed gets the default type.
	 */
	private Hashtable bbDevices;

	/**
	 * Kept private, so callers cannot remap the default folder through FolderMapping. Any value
	 * outside 1 to 9 is also treated as default when loading.
	 */
	private static final int BLACKBERRY_DEFAULT = 0;
	public static final int BLACKBERRY_240x260 = 1;
	public static final int BLACKBERRY_320x240 = 2;
	public static final int BLACKBERRY_360x400 = 3;
	public static final int BLACKBERRY_360x480 = 4;
	public static final int BLACKBERRY_480x320 = 5;
	public static final int BLACKBERRY_480x360 = 6;
	public static final int BLACKBERRY_480x640 = 7;
	public static final int BLACKBERRY_480x800 = 8;
	public static final int BLACKBERRY_640x480 = 9;

	private static final String DEFAULT_IMAGE_FOLDER = "/image/";
	private static final String DEFAULT_SCREEN_FOLDER = "default/";

	/**
	 * These are instance fields rather than constants because FolderMapping replaces them at run
	 * time. Each value must end with '/', since it is joined directly to the file name.
	 */
	private String DEFAULT_240x260_SCREEN_FOLDER = "240x260/";
	private String DEFAULT_320x240_SCREEN_FOLDER = "320x240/";
	private String DEFAULT_360x400_SCREEN_FOLDER = "360x400/";
	private String DEFAULT_360x480_SCREEN_FOLDER = "360x480/";
	private String DEFAULT_480x320_SCREEN_FOLDER = "480x320/";
	private String DEFAULT_480x360_SCREEN_FOLDER = "480x360/";
	private String DEFAULT_480x640_SCREEN_FOLDER = "480x640/";
	private String DEFAULT_480x800_SCREEN_FOLDER = "480x800/";	
	private String DEFAULT_640x480_SCREEN_FOLDER = "640x480/";

	private int screenType;

	private int screenType() {
		return screenType;
	}

	/**
	 * Constructor. Maps known device names to their screen type and
	 * detects the screen type of the current device.
	 */
	private BlackBerryImageLoader() {

		// If the same key is put twice, the later put wins, so each device name should appear only
		// once.
		bbDevices = new Hashtable();
		bbDevices.put("8520", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8530", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8800", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8820", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8830", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8300", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8310", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8320", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8330", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8350", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8700", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8703", new Integer(BLACKBERRY_320x240));
		bbDevices.put("8707", new Integer(BLACKBERRY_320x240));
		bbDevices.put("9300", new Integer(BLACKBERRY_320x240));
		bbDevices.put("9320", new Integer(BLACKBERRY_320x240));
		bbDevices.put("9330", new Integer(BLACKBERRY_320x240));

		bbDevices.put("8100", new Integer(BLACKBERRY_240x260));
		bbDevices.put("8110", new Integer(BLACKBERRY_240x260));
		bbDevices.put("8120", new Integer(BLACKBERRY_240x260));
		bbDevices.put("8130", new Integer(BLACKBERRY_240x260));

		bbDevices.put("9000", new Integer(BLACKBERRY_480x320));

		bbDevices.put("8900", new Integer(BLACKBERRY_480x360));
		bbDevices.put("8910", new Integer(BLACKBERRY_480x360));
		bbDevices.put("8980", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9650", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9700", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9780", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9630", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9350", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9360", new Integer(BLACKBERRY_480x360));
		bbDevices.put("9370", new Integer(BLACKBERRY_480x360));

		bbDevices.put("9100", new Integer(BLACKBERRY_360x400));
		bbDevices.put("9670", new Integer(BLACKBERRY_360x400));
		bbDevices.put("9790", new Integer(BLACKBERRY_360x400));

		bbDevices.put("9380", new Integer(BLACKBERRY_360x480));
		bbDevices.put("9500", new Integer(BLACKBERRY_360x480));
		bbDevices.put("9520", new Integer(BLACKBERRY_360x480));
		bbDevices.put("9530", new Integer(BLACKBERRY_360x480));		
		bbDevices.put("9550", new Integer(BLACKBERRY_360x480));
		bbDevices.put("9800", new Integer(BLACKBERRY_360x480));

		bbDevices.put("9810", new Integer(BLACKBERRY_480x640));

		bbDevices.put("9850", new Integer(BLACKBERRY_480x800));
		bbDevices.put("9860", new Integer(BLACKBERRY_480x800));

		bbDevices.put("9900", new Integer(BLACKBERRY_640x480));
		bbDevices.put("9930", new Integer(BLACKBERRY_640x480));
		bbDevices.put("9981", new Integer(BLACKBERRY_640x480));

		// Detection runs once, inside the constructor, so the screen type stays fixed for the life
		// of the singleton.
		initialization();
	}

	private void initialization() {
		String deviceName = DeviceInfo.getDeviceName();
		if (bbDevices.containsKey(deviceName))
			screenType = ((Integer)bbDevices.get(deviceName)).intValue();
		else
			screenType = BLACKBERRY_DEFAULT;
	}

	/**
	 * Loads a bitmap from the folder of the given screen type, falling back to
	 * the default folder.
	 * 
	 * @param bitmapFileName   The file name of the image
	 * @param screenType       Screen type
	 * @return                 The loaded Bitmap, <code>null</code> if the file name is <code>null</code>
	 * @throws Exception       if the image is found in neither folder
	 */
	private Bitmap loadBitmapFromFile(String bitmapFileName, int screenType) throws Exception {

		// A null name returns null instead of throwing, so callers still have to check the result.
		if (bitmapFileName == null)
			return null;

		String imageFolder = DEFAULT_IMAGE_FOLDER;
		// Example: device "9800" maps to 360x480, so "flower.png" is tried as
		// "/image/360x480/flower.png" and then as "/image/default/flower.png".
		switch (screenType) {
		case BLACKBERRY_240x260:
			imageFolder = imageFolder + DEFAULT_240x260_SCREEN_FOLDER;
			break;
		case BLACKBERRY_320x240:
			imageFolder = imageFolder + DEFAULT_320x240_SCREEN_FOLDER;
			break;
		case BLACKBERRY_360x400:
			imageFolder = imageFolder + DEFAULT_360x400_SCREEN_FOLDER;
			break;
		case BLACKBERRY_360x480:
			imageFolder = imageFolder + DEFAULT_360x480_SCREEN_FOLDER;
			break;
		case BLACKBERRY_480x320:
			imageFolder = imageFolder + DEFAULT_480x320_SCREEN_FOLDER;
			break;
		case BLACKBERRY_480x360:
			imageFolder = imageFolder + DEFAULT_480x360_SCREEN_FOLDER;
			break;
		case BLACKBERRY_480x640:
			imageFolder = imageFolder + DEFAULT_480x640_SCREEN_FOLDER;
			break;
		case BLACKBERRY_480x800:
			imageFolder = imageFolder + DEFAULT_480x800_SCREEN_FOLDER;
			break;
		case BLACKBERRY_640x480:
			imageFolder = imageFolder + DEFAULT_640x480_SCREEN_FOLDER;
			break;
		case BLACKBERRY_DEFAULT:
		default:
			imageFolder = imageFolder + DEFAULT_SCREEN_FOLDER;
		}

		String fileName = imageFolder + bitmapFileName;
		Bitmap bitmap = loadBitmap(fileName);

		// When the screen type is already default, this second attempt reloads the same path.
		if (bitmap == null) {
			fileName = DEFAULT_IMAGE_FOLDER + DEFAULT_SCREEN_FOLDER + bitmapFileName;
			bitmap = loadBitmap(fileName);
		}

		// The message names both folders that were searched, so the caller can tell which paths
		// were tried.
		if (bitmap == null) {
			String exception = Formatter.formatMessage(
					"File {0} not found under folder {1} or {2}", new String[] {
							bitmapFileName, imageFolder, DEFAULT_IMAGE_FOLDER
									+ DEFAULT_SCREEN_FOLDER });
			throw new Exception(exception);
		}

		return bitmap;
	}

	private Bitmap loadBitmap(String fileName) {
		Bitmap bitmap = null;
		InputStream stream = null;
		// Every failure in here, including a resource that getResourceAsStream cannot find or
		// bytes that are not a valid PNG, is caught below and ends as a null return.
		try {
			// Because the paths start with '/', they resolve from the root of the application
			// resources.
			stream = BlackBerryImageLoader.class.getResourceAsStream(fileName);
			// A stream that reports no available bytes is treated as a missing image.
			if (stream.available() > 0) {
				byte[] bytes = IOUtilities.streamToBytes(stream);
				Bitmap.PNGInfo png = new Bitmap.PNGInfo();
				png.getPNGInfo(bytes, 0, bytes.length);
				bitmap = Bitmap.createBitmapFromPNG(bytes, 0, bytes.length);
			}
		} catch (Exception e) {
		} finally {
			// Closed whether the image was found, missing or failed to decode.
			try {
				if (stream != null)
					stream.close();
			} catch (Exception e) {
			}
		}
		return bitmap;
	}

	private static BlackBerryImageLoader getInstance() {
		if (instance == null)
			instance = new BlackBerryImageLoader();
		return instance;
	}

	/**
	 * Setup the folder for the specified screen type.  This function would set
	 * the folder for the specified screen type to image child folder.
	 * 
	 * @param screenType screen type
	 * @param imageFolder image folder
	 */
	public static void FolderMapping(int screenType, String imageFolder) {
		BlackBerryImageLoader loader = getInstance();

		// Adds a trailing '/' when it is missing, so "new" becomes "new/". An empty string makes
		// charAt(-1) throw, and a null argument throws when the StringBuffer is built.
		StringBuffer tmp = new StringBuffer(imageFolder);
		if (tmp.charAt(tmp.length() - 1) != '/') {
			tmp.append('/');
		}

		// Unknown screen types are silently ignored.
		switch (screenType) {
		case BLACKBERRY_240x260:
			loader.DEFAULT_240x260_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_320x240:
			loader.DEFAULT_320x240_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_360x400:
			loader.DEFAULT_360x400_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_360x480:
			loader.DEFAULT_360x480_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_480x320:
			loader.DEFAULT_480x320_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_480x360:
			loader.DEFAULT_480x360_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_480x640:
			loader.DEFAULT_480x640_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_480x800:
			loader.DEFAULT_480x800_SCREEN_FOLDER = tmp.toString();
			break;
		case BLACKBERRY_640x480:
			loader.DEFAULT_640x480_SCREEN_FOLDER = tmp.toString();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads a Bitmap from the given file, using the screen type of the current device.
	 * 
	 * @param bitmapFileName
	 *            the name of the file that contains the image.
	 * @return a Bitmap containing the image loaded from the file.
	 * @throws Exception
	 */
	public static Bitmap loadBitmapFromFile(String bitmapFileName) throws Exception {
		// Creating the singleton here also runs device detection on the first call.
		BlackBerryImageLoader loader = getInstance();
		return loader.loadBitmapFromFile(bitmapFileName, loader.screenType());
	}
}
