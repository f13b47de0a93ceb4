// Stand-in for the phone's API (net.rim.device.api.io.IOUtilities), which no registry serves.
package net.rim.device.api.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IOUtilities {
	/** Reads the stream to its end and returns all its bytes. */
	public static byte[] streamToBytes(InputStream stream) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = stream.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
