/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the way the editor answers the mouse.
 */
package org.tigris.gef.base;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public abstract class Mode implements MouseListener, MouseMotionListener {

	protected Editor editor;

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	/**
	 * Draws what the mode shows over the diagram.
	 */
	public void paint(Graphics g) {
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}
}
