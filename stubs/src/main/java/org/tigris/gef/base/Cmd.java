/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: an action named by its constructor that runs doIt.
 */
package org.tigris.gef.base;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class Cmd extends AbstractAction {
	private static final long serialVersionUID = 1L;

	public Cmd(String name) {
		super(name);
	}

	public void actionPerformed(ActionEvent ae) {
		doIt();
	}

	public abstract void doIt();

	public abstract void undoIt();
}
