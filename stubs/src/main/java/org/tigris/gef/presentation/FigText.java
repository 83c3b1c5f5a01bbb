/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: lines of text in a rectangle as high as its lines, each justified in its width.
 */
package org.tigris.gef.presentation;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class FigText extends FigRect {
	private static final long serialVersionUID = 1L;

	public static final int JUSTIFY_LEFT = 0;
	public static final int JUSTIFY_RIGHT = 1;
	public static final int JUSTIFY_CENTER = 2;

	private String _text = "";
	private int _fontSize = 10;
	private int _justification = JUSTIFY_LEFT;
	private boolean _editable = true;

	public FigText(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public String getText() {
		return _text;
	}

	public void setText(String text) {
		_text = text;
		_h = text.split("\n", -1).length * (_fontSize + 4);
	}

	public void setFontSize(int size) {
		_fontSize = size;
	}

	public void setJustification(int justification) {
		_justification = justification;
	}

	public void setEditable(boolean editable) {
		_editable = editable;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setFont(new Font(Font.DIALOG, Font.PLAIN, _fontSize));
		g.setColor(java.awt.Color.BLACK);
		FontMetrics fm = g.getFontMetrics();
		int y = _y + fm.getAscent();
		for (String line : _text.split("\n", -1)) {
			int x = _x;
			if (_justification == JUSTIFY_CENTER) {
				x += (_w - fm.stringWidth(line)) / 2;
			} else if (_justification == JUSTIFY_RIGHT) {
				x += _w - fm.stringWidth(line);
			}
			g.drawString(line, x, y);
			y += _fontSize + 4;
		}
	}
}
