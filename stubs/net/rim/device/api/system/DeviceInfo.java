// Stand-in for the phone's API (net.rim.device.api.system.DeviceInfo), which no registry serves.
package net.rim.device.api.system;

public final class DeviceInfo {
	/** The phone's model name, from the system property device.name; empty when it is unset. */
	public static String getDeviceName() {
		return System.getProperty("device.name", "");
	}
}
