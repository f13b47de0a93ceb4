package mypackage;

import net.rim.device.api.ui.UiApplication;

/**
 * The start of the example program: the phone calls main, which shows MyScreen.
 */
public class MyApp extends UiApplication {
	public static void main(String[] args) {
		MyApp theApp = new MyApp();
		theApp.enterEventDispatcher();
	}

	public MyApp() {
		pushScreen(new MyScreen());
	}
}
