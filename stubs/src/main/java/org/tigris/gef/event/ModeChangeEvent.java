/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the editor's mode has changed.
 */
package org.tigris.gef.event;

import java.util.EventObject;

import org.tigris.gef.base.Mode;

public class ModeChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private Mode _mode;

	public ModeChangeEvent(Object source, Mode mode) {
		super(source);
		_mode = mode;
	}

	public Mode getMode() {
		return _mode;
	}
}
