/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a line between two port figures that follows them when they move.
 */
package org.tigris.gef.presentation;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class FigEdge extends Fig {
	private static final long serialVersionUID = 1L;

	private Fig _sourcePortFig;
	private Fig _destPortFig;

	public FigEdge() {
		_lineWidth = 2;
	}

	public Fig getSourcePortFig() {
		return _sourcePortFig;
	}

	public void setSourcePortFig(Fig f) {
		_sourcePortFig = f;
	}

	public Fig getDestPortFig() {
		return _destPortFig;
	}

	public void setDestPortFig(Fig f) {
		_destPortFig = f;
	}

	@Override
	public Rectangle getBounds() {
		Rectangle r = new Rectangle(_sourcePortFig.getCenter());
		r.add(_destPortFig.getCenter());
		return r;
	}

	/**
	 * The ends stay on the port figures, so an edge is moved by moving its nodes.
	 */
	@Override
	public void translate(int dx, int dy) {
	}

	@Override
	public boolean contains(int x, int y) {
		Point s = _sourcePortFig.getCenter();
		Point d = _destPortFig.getCenter();
		return Line2D.ptSegDist(s.x, s.y, d.x, d.y, x, y) <= 3;
	}

	@Override
	public void paint(Graphics g) {
		if (prepareLine(g)) {
			Point s = _sourcePortFig.getCenter();
			Point d = _destPortFig.getCenter();
			g.drawLine(s.x, s.y, d.x, d.y);
		}
	}
}
