/*
 * Stand-in for the outside analytics service. It keeps the page views and events it is given as
 * hit strings and, at dispatch, writes them to the log and forgets them. Nothing is sent anywhere.
 */
package com.google.android.apps.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleAnalyticsTracker {

	private final List<String> hits = Collections.synchronizedList(new ArrayList<String>());

	public void trackPageView(String page) {
		hits.add("page " + page);
	}

	public void trackEvent(String category, String action, String label, int value) {
		hits.add("event " + category + " / " + action + " / " + label + " / " + value);
	}

	public void dispatch() {
		synchronized (hits) {
			for (String hit : hits) {
				Log.i("Analytics", hit);
			}
			hits.clear();
		}
	}
}
