/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the editor's mode has changed.
 */
package org.tigris.gef.event;

import java.util.EventObject;

public class ModeChangeEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public ModeChangeEvent(Object source) {
		super(source);
	}
}
