/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a rectangle.
 */
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Graphics;

public class FigRect extends Fig {
	private static final long serialVersionUID = 1L;

	public FigRect(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public FigRect(int x, int y, int w, int h, Color lineColor, Color fillColor) {
		super(x, y, w, h, lineColor, fillColor);
	}

	@Override
	public void paint(Graphics g) {
		if (_filled && _fillColor != null) {
			g.setColor(_fillColor);
			g.fillRect(_x, _y, _w, _h);
		}
		if (prepareLine(g)) {
			g.drawRect(_x, _y, _w, _h);
		}
	}
}
