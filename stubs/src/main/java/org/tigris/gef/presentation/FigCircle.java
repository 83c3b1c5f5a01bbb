/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: an ellipse in its bounds.
 */
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Graphics;

public class FigCircle extends Fig {
	private static final long serialVersionUID = 1L;

	public FigCircle(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public FigCircle(int x, int y, int w, int h, Color lineColor, Color fillColor) {
		super(x, y, w, h, lineColor, fillColor);
	}

	@Override
	public void paint(Graphics g) {
		if (_filled && _fillColor != null) {
			g.setColor(_fillColor);
			g.fillOval(_x, _y, _w, _h);
		}
		if (prepareLine(g)) {
			g.drawOval(_x, _y, _w, _h);
		}
	}
}
