/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a figure with bounds, line and fill, an owner and its flags.
 */
package org.tigris.gef.presentation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Vector;

import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

public class Fig implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int _x, _y, _w, _h;
	protected Color _lineColor = Color.BLACK;
	protected Color _fillColor = Color.WHITE;
	protected int _lineWidth = 1;
	protected boolean _filled = true;
	private Object _owner;
	private boolean _locked = false;
	private boolean _resizable = true;

	public Fig() {
	}

	public Fig(int x, int y, int w, int h) {
		_x = x;
		_y = y;
		_w = w;
		_h = h;
	}

	public Fig(int x, int y, int w, int h, Color lineColor, Color fillColor) {
		this(x, y, w, h);
		_lineColor = lineColor;
		_fillColor = fillColor;
	}

	public Rectangle getBounds() {
		return new Rectangle(_x, _y, _w, _h);
	}

	public int getX() {
		return getBounds().x;
	}

	public int getY() {
		return getBounds().y;
	}

	public int getWidth() {
		return getBounds().width;
	}

	public int getHeight() {
		return getBounds().height;
	}

	public void translate(int dx, int dy) {
		_x += dx;
		_y += dy;
	}

	public void setLocation(int x, int y) {
		translate(x - getX(), y - getY());
	}

	public Point getCenter() {
		Rectangle r = getBounds();
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	public void setCenter(Point p) {
		Point c = getCenter();
		translate(p.x - c.x, p.y - c.y);
	}

	public boolean contains(int x, int y) {
		return getBounds().contains(x, y);
	}

	public Color getLineColor() {
		return _lineColor;
	}

	public void setLineColor(Color c) {
		_lineColor = c;
	}

	public Color getFillColor() {
		return _fillColor;
	}

	public void setFillColor(Color c) {
		_fillColor = c;
	}

	public void setFilled(boolean filled) {
		_filled = filled;
	}

	public void setLineWidth(int w) {
		_lineWidth = w;
	}

	public Object getOwner() {
		return _owner;
	}

	public void setOwner(Object own) {
		_owner = own;
	}

	public void setLocked(boolean locked) {
		_locked = locked;
	}

	public void setResizable(boolean resizable) {
		_resizable = resizable;
	}

	/**
	 * The menu items or actions of this figure's popup menu; none by default.
	 */
	public Vector getPopUpActions(MouseEvent me) {
		return new Vector();
	}

	public void paint(Graphics g) {
	}

	/**
	 * Sets the stroke for the outline; false when the figure has no outline.
	 */
	protected boolean prepareLine(Graphics g) {
		if (_lineWidth <= 0 || _lineColor == null) {
			return false;
		}
		g.setColor(_lineColor);
		((Graphics2D) g).setStroke(new BasicStroke(_lineWidth));
		return true;
	}

	/**
	 * Asks the current editor to paint again.
	 */
	public void redraw() {
		Editor editor = Globals.curEditor();
		if (editor != null) {
			editor.damageAll();
		}
	}
}
