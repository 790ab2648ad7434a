/*
 * Shows a news banner over the app: a background run fetches a banner image, cached as a file on
 * external storage, and reads a short store path from a fixed page. When the image is ready, the
 * task wires the banner, news and cancel buttons on the UI. doInBackground picks between the
 * cached file and a fresh download using the "NewsData" preferences and the server's Last-Modified
 * value. It records its outcome in static fields that onPostExecute, the three click listeners and
 * showNewsView all read. Because every field is static, all task instances share one banner state.
 */
package javax.microedition.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.rentevo.bs09lite.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import java.net.URL;

public class NewsViewTask extends AsyncTask<String, String, String> {
	
	private final static String MARKET_PREFIX       = "market://";
	private final static String PAGE_URL            = "http://android.publisher.example/GoMarket.php?game=1&t=n";
	private final static String NEWS_IMG            = "newsImage";

	private final static int    GAME_ID             = 1;
	/**
	 * Milliseconds in 24 hours: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private final static long   ONE_DAY             = 86400000;
	
	private static final String NEWS_DATA_STR       = "NewsData";
	private static final String IS_NEW_STR          = "isNew";
	private static final String LAST_TIME_STR       = "lastTime";
	private static final String LAST_CHECK_STR      = "lastCheck";
    
	/**
	 * Set only by doInBackground; gates both onPostExecute and showNewsView.
	 */
	private static boolean isNewsViewReady          = false; 
	/**
	 * True when the server's Last-Modified time differs from the stored one; it decides whether
	 * the frame starts slid open or hidden.
	 */
	private static boolean isNewNews                = false;
	private static FrameLayout.LayoutParams layoutParams = null;
	private static FrameLayout newsFrame            = null;
	private static Bitmap imgDrawable               = null;
    private static Handler mHandler                 = new Handler();
	/**
	 * Up to 64 bytes read from PAGE_URL, trimmed, then appended to MARKET_PREFIX when the banner
	 * is tapped.
	 */
	private static String  marketSubfix;

	private static View.OnClickListener imageListener = new View.OnClickListener() {
		public void onClick(View v) {
			MidpActivity.mActivity.tracker.trackEvent("News View", "Banner Click", "Go to market", 1);
			MidpActivity.mActivity.tracker.dispatch();
			
			MidpActivity.mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_PREFIX + marketSubfix)));
		}
	};

	private static View.OnClickListener newsListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Opens the frame by zeroing its top margin; unlike the cancel listener it leaves the
			// stored flag untouched.
			layoutParams = (FrameLayout.LayoutParams) newsFrame.getLayoutParams();
			layoutParams.topMargin = 0;
			newsFrame.setLayoutParams(layoutParams);
			
			MidpActivity.mActivity.tracker.trackEvent("News View", "News Button Click", "Show", 1);
			MidpActivity.mActivity.tracker.dispatch();
		}
	};

	private static View.OnClickListener cancleListener = new View.OnClickListener() {
		public void onClick(View v) {
			// a negative top margin slides the news frame out of view
			layoutParams = (FrameLayout.LayoutParams) newsFrame.getLayoutParams();
			layoutParams.topMargin = -110;
			newsFrame.setLayoutParams(layoutParams);

			// Persisting false keeps the frame hidden on later runs until the server's
			// Last-Modified value changes again.
			isNewNews = false;
			SharedPreferences settings = MidpActivity.mActivity.getSharedPreferences(NEWS_DATA_STR, 0);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(IS_NEW_STR, isNewNews);
			editor.commit();
			
			MidpActivity.mActivity.tracker.trackEvent("News View", "News Button Click", "Hide", 2);
			MidpActivity.mActivity.tracker.dispatch();
		}
	};

	/**
	 * Used only to read the Last-Modified header, then disconnected.
	 */
	HttpURLConnection http;

	@Override
	protected String doInBackground(String... params) {
	
		try {
			URL url = new URL(params[0]);
			
			http = (HttpURLConnection) url.openConnection();
		
			SharedPreferences settings = MidpActivity.mActivity.getSharedPreferences(NEWS_DATA_STR, 0);
			isNewNews            = settings.getBoolean(IS_NEW_STR, false);
			long lastModify  = settings.getLong(LAST_TIME_STR, 0);
			long lastCheckTime  = settings.getLong(LAST_CHECK_STR, 0);									
			// HttpURLConnection returns 0 when the header is absent, which equals the stored
			// default, so a missing header never marks news as new.
			long recieveTime  = http.getLastModified();
			http.disconnect();
			long nowTime = System.currentTimeMillis();
			
			// refresh the cached image once a day, when the server copy changed, or when no cache exists
			boolean needToReadImage = false;
			// Example: a check 25 hours ago gives 90,000,000 > 86,400,000, forcing a download.
			if ((nowTime - lastCheckTime) > ONE_DAY)	needToReadImage = true;			
			// Only ever set to true here; a stored true survives until the cancel button clears
			// it.
			if (lastModify != recieveTime) isNewNews = true;
			if (!isPngExist(NEWS_IMG)) needToReadImage = true;

			if (!needToReadImage && !isNewNews) {
				imgDrawable = loadPngFileFromSdCard(NEWS_IMG);
			} else {
				imgDrawable = getNewsImage(params[0]);
				if (imgDrawable != null) {
					// Preferences are written only after a successful save, so a failed save
					// leaves lastTime and lastCheck as they were and the download is retried next
					// run.
					if (savePngFileToSdCard(imgDrawable, NEWS_IMG) == 0) {
						SharedPreferences.Editor editor = settings.edit();
						editor.putBoolean(IS_NEW_STR, isNewNews);
						editor.putLong(LAST_TIME_STR, recieveTime);
						editor.putLong(LAST_CHECK_STR, nowTime);
						editor.commit();				
					}
				}
			}
			
			// The page read below can still throw and reset this to false.
			isNewsViewReady = (imgDrawable != null);
			
			URL Url = new URL(PAGE_URL);
			
			InputStream in = Url.openStream();	
			byte[] data = new byte[64];
			try {
				int total = 0;
				int n;
				// Stops once 64 bytes are in or read returns -1 at end of stream.
				while (total < data.length && (n = in.read(data, total, data.length - total)) > 0) {
					total += n;
				}
			} finally {
				in.close();
			}
			// Unfilled bytes stay zero and trim strips them, since it removes every char at or
			// below U+0020.
			marketSubfix = new String(data).trim();
			
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O failure, in the header check, the download path or the page read, leaves the
			// banner unused.
			isNewsViewReady = false;
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(String result) {	
		if (isNewsViewReady) {
    		mHandler.post(new Runnable() {
				public void run() {
		    		newsFrame = (FrameLayout)MidpActivity.mActivity.findViewById(R.id.FrameNews);
		    		// Colour 0 is fully transparent, so only the images show.
		    		newsFrame.setBackgroundColor(0);

		    		ImageButton image = (ImageButton)MidpActivity.mActivity.findViewById(R.id.button_go);
		    		image.setBackgroundColor(0);
		    		
		    		ImageButton news = (ImageButton)MidpActivity.mActivity.findViewById(R.id.button_news);
		    		news.setBackgroundColor(0);
		    		
		    		Button cancle = (Button)MidpActivity.mActivity.findViewById(R.id.button_cancle);
		    		cancle.setBackgroundColor(0);
		    			    
		    		image.setOnClickListener(imageListener);
		    		news.setOnClickListener(newsListener);
		    		cancle.setOnClickListener(cancleListener);
		    		
		    		image.setImageBitmap(imgDrawable);
		    		
			    	// A stored or freshly detected new item opens the frame at once; otherwise it
			    	// starts slid out like after cancel.
			    	if (isNewNews) {
						layoutParams = (FrameLayout.LayoutParams) newsFrame.getLayoutParams();
						layoutParams.topMargin = 0;
						newsFrame.setLayoutParams(layoutParams);
					} else {
						layoutParams = (FrameLayout.LayoutParams) newsFrame.getLayoutParams();
						layoutParams.topMargin = -110;
						newsFrame.setLayoutParams(layoutParams);					
					}
				}
				
			});
		}
	}


	/**
	 * Returns null for a malformed URL, an I/O failure, or data BitmapFactory cannot decode.
	 */
	private static Bitmap getNewsImage(String url) {
		Bitmap img = null;
		try {
			URL aURL = new URL(url);
			InputStream is = aURL.openStream();
			try {
				img = BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return img;
	}
	
	/**
	 * Does nothing until a successful run; the null check covers the case where onPostExecute's
	 * runnable has not yet set newsFrame.
	 */
	public static void showNewsView() {
		if (isNewsViewReady) {
    		mHandler.post(new Runnable() {
				public void run() {
				   	if (newsFrame != null)	
				   		newsFrame.setVisibility(View.VISIBLE);
				}
				
			});
		}
	}


	/**
	 * Unlike showNewsView it ignores the ready flag.
	 */
	public static void hideNewsView() {
		mHandler.post(new Runnable() {
			public void run() {
			   	if (newsFrame != null)	
			   		newsFrame.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * After this, showNewsView and hideNewsView become no-ops until onPostExecute runs again.
	 */
	public static void releaseAll() {
		newsFrame            = null;	
		layoutParams         = null;
		imgDrawable          = null;
	}

	/**
	 * Looks only at the root of external storage, the same path the save and load helpers use.
	 */
	private static boolean isPngExist(String strPng) {
		String localUrl = Environment.getExternalStorageDirectory().toString()
				+ "/" + strPng;

		File cacheDir = new File(localUrl);
		if (cacheDir.exists())
			return true;
		else
			return false;
	}

	/**
	 * Returns 0 on success and -99 when the file cannot be opened or written; PNG is lossless, so
	 * the quality value 90 has no effect.
	 */
	private static int savePngFileToSdCard(Bitmap imageData, String strPng) {
		String imgPaht = Environment.getExternalStorageDirectory().toString()
				+ "/" + strPng;

		int result = 0;

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(imgPaht);
			BufferedOutputStream bos = new BufferedOutputStream(
					fileOutputStream);
			try {
				imageData.compress(Bitmap.CompressFormat.PNG, 90, bos);
				bos.flush();
			} finally {
				bos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = -99;
		} catch (IOException e) {
			e.printStackTrace();
			result = -99;
		}

		return result;

	}

	/**
	 * Returns null when the file is missing or cannot be decoded.
	 */
	private static Bitmap loadPngFileFromSdCard(String strPng) {
		Bitmap myBitmap = null;
		String imagePath = Environment.getExternalStorageDirectory().toString()
				+ "/" + strPng;
		File imageFile = new File(imagePath);
		if (imageFile.exists()) {
			myBitmap = BitmapFactory.decodeFile(imagePath);
		}
		return myBitmap;
	}
}
