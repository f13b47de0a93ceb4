// Stand-in for the phone's API (net.rim.device.api.ui.Field), which no registry serves.
package net.rim.device.api.ui;

public abstract class Field {
	public boolean isFocusable() {
		return false;
	}

	/** Draws the focus highlight; there is no display here to draw on. */
	public void drawFocus(Graphics graphics, boolean on) {
	}
}
