/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: scales the current editor's canvas by a factor.
 */
package org.tigris.gef.base;

public class CmdZoom extends Cmd {
	private static final long serialVersionUID = 1L;

	private double _magnitude;

	public CmdZoom(double magnitude) {
		super(magnitude >= 1 ? "ZoomIn" : "ZoomOut");
		_magnitude = magnitude;
	}

	@Override
	public void doIt() {
		Editor editor = Globals.curEditor();
		editor.setScale(editor.getScale() * _magnitude);
	}

	@Override
	public void undoIt() {
	}
}
