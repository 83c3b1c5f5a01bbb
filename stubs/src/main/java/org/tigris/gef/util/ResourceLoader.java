/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: icons looked up by name in the registered classpath locations and extensions.
 */
package org.tigris.gef.util;

import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;

public class ResourceLoader {

	private static Vector<String> _locations = new Vector<String>();
	private static Vector<String> _extensions = new Vector<String>();

	public static void addResourceLocation(String location) {
		_locations.add(location);
	}

	public static void addResourceExtension(String extension) {
		_extensions.add(extension);
	}

	/**
	 * The icon of that name, or null when there is none.
	 */
	public static ImageIcon lookupIconResource(String name) {
		for (String location : _locations) {
			for (String extension : _extensions) {
				URL url = ResourceLoader.class.getResource(location + "/" + name + "." + extension);
				if (url != null) {
					return new ImageIcon(url);
				}
			}
		}
		return null;
	}
}
