// Stand-in for the phone's API (net.rim.device.api.ui.container.MainScreen), which no registry serves.
package net.rim.device.api.ui.container;

import java.util.Vector;

import net.rim.device.api.ui.Field;

public class MainScreen {
	private String title;
	private final Vector fields = new Vector();

	/**
	 * Only stores the title, whereas the phone's MainScreen also shows it on screen.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void add(Field field) {
		fields.addElement(field);
	}

	public int getFieldCount() {
		return fields.size();
	}

	public Field getField(int index) {
		return (Field) fields.elementAt(index);
	}
}
