// Stand-in for the phone's API (net.rim.device.api.system.Bitmap), which no registry serves.
package net.rim.device.api.system;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Bitmap {
	private final BufferedImage image;

	private Bitmap(BufferedImage image) {
		this.image = image;
	}

	/** Decodes the image in data[offset, offset + length); bytes that are no image are refused. */
	public static Bitmap createBitmapFromPNG(byte[] data, int offset, int length) {
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(data, offset, length));
		} catch (IOException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		if (image == null)
			throw new IllegalArgumentException("not an image");
		return new Bitmap(image);
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** The header of a PNG: its signature checked, its width and height read from IHDR. */
	public static class PNGInfo {
		private static final byte[] SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' };

		public int width;
		public int height;

		public void getPNGInfo(byte[] data, int offset, int length) {
			if (length < 24)
				throw new IllegalArgumentException("too short for a PNG header");
			for (int i = 0; i < SIGNATURE.length; i++)
				if (data[offset + i] != SIGNATURE[i])
					throw new IllegalArgumentException("not a PNG");
			width = readInt(data, offset + 16);
			height = readInt(data, offset + 20);
		}

		private static int readInt(byte[] data, int at) {
			return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
		}
	}
}
