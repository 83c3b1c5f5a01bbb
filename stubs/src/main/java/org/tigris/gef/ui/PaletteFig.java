/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the editor's default palette, with no buttons of its own here.
 */
package org.tigris.gef.ui;

public class PaletteFig extends ToolBar {
	private static final long serialVersionUID = 1L;
}
