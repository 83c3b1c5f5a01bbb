/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a button for each action, toggle buttons for the create commands.
 */
package org.tigris.gef.ui;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.tigris.gef.base.CmdCreateNode;

public class ToolBar extends JToolBar {
	private static final long serialVersionUID = 1L;

	/**
	 * A create command gets a toggle button, which stays pressed until the node is placed; null is
	 * returned for it, as it is no JButton.
	 */
	@Override
	public JButton add(Action a) {
		if (a instanceof CmdCreateNode) {
			add(new JToggleButton(a));
			return null;
		}
		return super.add(a);
	}

	public void unpressAllButtons() {
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				((AbstractButton) c).setSelected(false);
			}
		}
	}
}
