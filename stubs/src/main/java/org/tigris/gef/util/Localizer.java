/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: keeps the resource bundles' names and the locales it is given.
 */
package org.tigris.gef.util;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class Localizer {

	private static Hashtable<String, String> _resources = new Hashtable<String, String>();
	private static Vector<Locale> _locales = new Vector<Locale>();
	private static Locale _currentLocale = Locale.getDefault();

	public static void addResource(String key, String bundleName) {
		_resources.put(key, bundleName);
	}

	public static void addLocale(Locale locale) {
		_locales.add(locale);
	}

	public static void switchCurrentLocale(Locale locale) {
		_currentLocale = locale;
	}
}
