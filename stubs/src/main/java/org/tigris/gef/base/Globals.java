/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the current editor, its mode and the status bar.
 */
package org.tigris.gef.base;

import org.tigris.gef.ui.IStatusBar;

public class Globals {

	private static Editor _curEditor;
	private static IStatusBar _statusBar;
	private static boolean _sticky = false;
	private static String _lastDirectory;

	public static Editor curEditor() {
		return _curEditor;
	}

	public static void curEditor(Editor editor) {
		_curEditor = editor;
	}

	public static Mode mode() {
		return _curEditor == null ? null : _curEditor.getMode();
	}

	public static boolean getSticky() {
		return _sticky;
	}

	public static void setLastDirectory(String directory) {
		_lastDirectory = directory;
	}

	public static void setStatusBar(IStatusBar statusBar) {
		_statusBar = statusBar;
	}

	public static void showStatus(String msg) {
		if (_statusBar != null) {
			_statusBar.showStatus(msg);
		}
	}
}
