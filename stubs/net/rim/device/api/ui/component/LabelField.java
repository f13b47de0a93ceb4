// Stand-in for the phone's API (net.rim.device.api.ui.component.LabelField), which no registry serves.
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class LabelField extends Field {
	private final String text;

	public LabelField(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
