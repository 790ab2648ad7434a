package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image on an Android Bitmap. Only images made by createImage(int,int) can be drawn into.
 */
public class Image {

	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Loads a PNG or BMP from the class path root. The name may start with '/' or not.
	 */
	public static Image createImage(String name) throws IOException {
		InputStream in = Image.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name);
		if (in == null) {
			throw new IOException("no such image: " + name);
		}
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null) {
				throw new IOException("cannot decode image: " + name);
			}
			return new Image(b);
		} finally {
			in.close();
		}
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
		if (b == null) {
			throw new IllegalArgumentException("cannot decode image data");
		}
		return new Image(b);
	}

	/**
	 * A mutable image, white as in MIDP.
	 */
	public static Image createImage(int width, int height) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b);
	}

	public static Image createRGBImage(int[] argb, int width, int height, boolean processAlpha) {
		Bitmap b = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
		b.setHasAlpha(processAlpha);
		return new Image(b);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Graphics getGraphics() {
		return new Graphics(bitmap);
	}
}
