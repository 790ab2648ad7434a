package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * MIDP drawing on an android.graphics.Canvas, plus the game's own calls: ARGB colours, alpha,
 * scaled images and Android text. The clip is kept here, because an Android clip can only
 * shrink; setClip goes back to the saved canvas and clips again.
 */
public class Graphics {

	public static final int LEFT = 4;
	// the other MIDP anchor bits
	private static final int HCENTER = 1;
	private static final int VCENTER = 2;
	private static final int RIGHT = 8;
	private static final int BOTTOM = 32;

	private static final int DEFAULT_TEXT_SIZE = 16;

	private final android.graphics.Canvas canvas;
	private final int width, height;
	// without anti-aliasing: shapes keep MIDP's exact pixels
	private final Paint paint = new Paint(0);
	private final Paint imagePaint = new Paint(0);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	private int color = 0xff000000;
	private int transX, transY;
	// clip in surface coordinates, before translation
	private int clipX, clipY, clipW, clipH;

	Graphics(Bitmap bitmap) {
		canvas = new android.graphics.Canvas(bitmap);
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		reset();
	}

	/**
	 * The state a MIDP paint starts with: no translation, the clip over the whole surface.
	 */
	void reset() {
		transX = transY = 0;
		setClip(0, 0, width, height);
	}

	public void translate(int x, int y) {
		transX += x;
		transY += y;
		canvas.translate(x, y);
	}

	public void setClip(int x, int y, int w, int h) {
		clipX = x + transX;
		clipY = y + transY;
		clipW = w;
		clipH = h;
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(clipX, clipY, clipX + w, clipY + h);
		canvas.translate(transX, transY);
	}

	public void clipRect(int x, int y, int w, int h) {
		int x1 = Math.max(clipX, x + transX);
		int y1 = Math.max(clipY, y + transY);
		int x2 = Math.min(clipX + clipW, x + transX + w);
		int y2 = Math.min(clipY + clipH, y + transY + h);
		setClip(x1 - transX, y1 - transY, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
	}

	public int getClipX() {
		return clipX - transX;
	}

	public int getClipY() {
		return clipY - transY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	/**
	 * Opaque: the high byte is ignored.
	 */
	public void setColor(int rgb) {
		color = 0xff000000 | rgb;
	}

	public void setColor(int red, int green, int blue) {
		color = 0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | (blue & 0xff);
	}

	public void setARGBColor(int argb) {
		color = argb;
	}

	/**
	 * Changes only the alpha (0..255) of the current colour.
	 */
	public void setAlpha(int alpha) {
		color = (color & 0xffffff) | clamp(alpha) << 24;
	}

	private Paint paint(Paint.Style style) {
		paint.setColor(color);
		paint.setStyle(style);
		return paint;
	}

	/**
	 * Both end points are drawn, as in MIDP.
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		if (x1 == x2 || y1 == y2) {
			fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
		} else {
			// an Android line leaves out one end, so both ends are drawn as points as well
			Paint p = paint(Paint.Style.STROKE);
			canvas.drawLine(x1, y1, x2, y2, p);
			canvas.drawPoint(x1, y1, p);
			canvas.drawPoint(x2, y2, p);
		}
	}

	/**
	 * The outline covers (w+1) x (h+1) pixels.
	 */
	public void drawRect(int x, int y, int w, int h) {
		if (w >= 0 && h >= 0) {
			canvas.drawRect(x + .5f, y + .5f, x + w + .5f, y + h + .5f, paint(Paint.Style.STROKE));
		}
	}

	public void fillRect(int x, int y, int w, int h) {
		// Android would draw a rectangle of negative size flipped; MIDP draws nothing
		if (w > 0 && h > 0) {
			canvas.drawRect(x, y, x + w, y + h, paint(Paint.Style.FILL));
		}
	}

	/**
	 * MIDP angles run counter-clockwise from 3 o'clock, Android ones clockwise.
	 */
	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		rect.set(x + .5f, y + .5f, x + w + .5f, y + h + .5f);
		canvas.drawArc(rect, -startAngle, -arcAngle, false, paint(Paint.Style.STROKE));
	}

	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		rect.set(x, y, x + w, y + h);
		canvas.drawArc(rect, -startAngle, -arcAngle, true, paint(Paint.Style.FILL));
	}

	/**
	 * Fills with the given ARGB colour; the current colour stays.
	 */
	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH, int argb) {
		fillRoundRect(x, y, w, h, arcW, arcH, argb, paint);
	}

	/**
	 * Fills with the caller's Paint (mask filters and the like) in the given ARGB colour.
	 */
	public void fillRoundRect(int x, int y, int w, int h, int arcW, int arcH, int argb, Paint p) {
		p.setColor(argb);
		p.setStyle(Paint.Style.FILL);
		rect.set(x, y, x + w, y + h);
		canvas.drawRoundRect(rect, arcW / 2f, arcH / 2f, p);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, x + anchorX(anchor, img.getWidth()),
				y + anchorY(anchor, img.getHeight()), imagePaint);
	}

	/**
	 * Draws with an alpha of 0..255.
	 */
	public void drawImage(Image img, int x, int y, int anchor, int alpha) {
		imagePaint.setAlpha(clamp(alpha));
		drawImage(img, x, y, anchor);
		imagePaint.setAlpha(255);
	}

	/**
	 * Draws scaled by sx, sy; the anchor applies to the scaled size.
	 */
	public void drawEnlargedImage(Image img, int x, int y, float sx, float sy, int anchor) {
		int w = Math.round(img.getWidth() * sx);
		int h = Math.round(img.getHeight() * sy);
		x += anchorX(anchor, w);
		y += anchorY(anchor, h);
		rect.set(x, y, x + w, y + h);
		canvas.drawBitmap(img.bitmap, null, rect, imagePaint);
	}

	/**
	 * Android text in the given face, size (a default one when size <= 0) and ARGB colour.
	 */
	public void drawString(String s, int x, int y, int size, int argb, Typeface face, int anchor) {
		drawChar(s.toCharArray(), x, y, 0, s.length(), size, argb, face, anchor);
	}

	public void drawChar(char[] chars, int x, int y, int offset, int length, int size, int argb,
			Typeface face, int anchor) {
		textPaint.setTypeface(face);
		textPaint.setTextSize(size > 0 ? size : DEFAULT_TEXT_SIZE);
		textPaint.setColor(argb);
		Paint.FontMetrics m = textPaint.getFontMetrics();
		int w = Math.round(textPaint.measureText(chars, offset, length));
		int h = Math.round(m.descent - m.ascent);
		canvas.drawText(chars, offset, length, x + anchorX(anchor, w),
				y + anchorY(anchor, h) - m.ascent, textPaint);
	}

	// A missing horizontal bit means LEFT, a missing vertical one TOP.
	private static int anchorX(int anchor, int w) {
		return (anchor & HCENTER) != 0 ? -(w >> 1) : (anchor & RIGHT) != 0 ? -w : 0;
	}

	private static int anchorY(int anchor, int h) {
		return (anchor & VCENTER) != 0 ? -(h >> 1) : (anchor & BOTTOM) != 0 ? -h : 0;
	}

	private static int clamp(int alpha) {
		return Math.max(0, Math.min(255, alpha));
	}
}
