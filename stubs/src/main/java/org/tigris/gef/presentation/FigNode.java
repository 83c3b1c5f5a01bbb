/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a group of child figures drawn and moved as one, some of them tied to the ports of its
 * owner.
 */
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class FigNode extends Fig implements MouseListener {
	private static final long serialVersionUID = 1L;

	private Vector<Fig> _figs = new Vector<Fig>();
	/** model port to the child figure that shows it */
	private Hashtable<Object, Fig> _portFigs = new Hashtable<Object, Fig>();

	public void addFig(Fig f) {
		_figs.add(f);
	}

	public Vector<Fig> getFigs() {
		return _figs;
	}

	/**
	 * Ties a model port to a child figure; a null port, not made yet, is passed over.
	 */
	public void bindPort(Object port, Fig f) {
		if (port != null) {
			_portFigs.put(port, f);
		}
	}

	public Fig getPortFig(Object port) {
		return _portFigs.get(port);
	}

	public Object getPort(Fig f) {
		for (Map.Entry<Object, Fig> e : _portFigs.entrySet()) {
			if (e.getValue() == f) {
				return e.getKey();
			}
		}
		return null;
	}

	/**
	 * The port figure at the point, with 2 pixels to spare around it, or null.
	 */
	public Fig hitPort(int x, int y) {
		for (Fig f : _portFigs.values()) {
			Rectangle r = f.getBounds();
			r.grow(2, 2);
			if (r.contains(x, y)) {
				return f;
			}
		}
		return null;
	}

	@Override
	public Rectangle getBounds() {
		if (_figs.isEmpty()) {
			return super.getBounds();
		}
		Rectangle r = _figs.get(0).getBounds();
		for (Fig f : _figs) {
			r.add(f.getBounds());
		}
		return r;
	}

	@Override
	public void translate(int dx, int dy) {
		for (Fig f : _figs) {
			f.translate(dx, dy);
		}
	}

	@Override
	public void setLineColor(Color c) {
		super.setLineColor(c);
		for (Fig f : _figs) {
			f.setLineColor(c);
		}
	}

	@Override
	public void paint(Graphics g) {
		for (Fig f : _figs) {
			f.paint(g);
		}
	}

	public void mouseClicked(MouseEvent me) {
	}

	public void mousePressed(MouseEvent me) {
	}

	public void mouseReleased(MouseEvent me) {
	}

	public void mouseEntered(MouseEvent me) {
	}

	public void mouseExited(MouseEvent me) {
	}
}
