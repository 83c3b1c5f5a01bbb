/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the figures of a diagram, in the order they are drawn.
 */
package org.tigris.gef.base;

import java.awt.Graphics;
import java.util.List;
import java.util.Vector;

import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigNode;

public class Layer {

	protected Vector<Fig> _contents = new Vector<Fig>();

	public void add(Fig f) {
		_contents.add(f);
	}

	public void remove(Fig f) {
		_contents.remove(f);
	}

	public void removeAll() {
		_contents.clear();
	}

	/**
	 * A copy of the figures, bottom first.
	 */
	public List getContents() {
		return new Vector<Fig>(_contents);
	}

	/**
	 * The topmost figure at the point, or null.
	 */
	public Fig hit(int x, int y) {
		for (int i = _contents.size() - 1; i >= 0; i--) {
			if (_contents.get(i).contains(x, y)) {
				return _contents.get(i);
			}
		}
		return null;
	}

	public Fig presentationFor(Object owner) {
		for (Fig f : _contents) {
			if (f.getOwner() == owner) {
				return f;
			}
		}
		return null;
	}

	/**
	 * The child figure of a node on this layer that shows the port, or null.
	 */
	public Fig portFigFor(Object port) {
		for (Fig f : _contents) {
			if (f instanceof FigNode && ((FigNode) f).getPortFig(port) != null) {
				return ((FigNode) f).getPortFig(port);
			}
		}
		return null;
	}

	public void paint(Graphics g) {
		for (Fig f : _contents) {
			f.paint(g);
		}
	}
}
