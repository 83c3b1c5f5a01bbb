/*
 * Paints a device icon as a GEF figure, then outlines the figure's bounds when prepareLine returns
 * true.
 */
package com.obrinia.topology.view;

import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.tigris.gef.presentation.Fig;

/**
 * A device image drawn in its bounds, with a line border.
 */
public class FigTopologyImage extends Fig {
	private static final long serialVersionUID = 1L;

	private Icon icon;

	public FigTopologyImage(int x, int y, int w, int h, Icon icon) {
		super(x, y, w, h);
		this.icon = icon;
	}

	@Override
	public void paint(Graphics g) {
		// An ImageIcon is stretched to the figure's width and height; any other Icon keeps its own
		// size at the top-left corner, and a null icon leaves only the outline.
		if (icon instanceof ImageIcon) {
			g.drawImage(((ImageIcon) icon).getImage(), _x, _y, _w, _h, null);
		} else if (icon != null) {
			icon.paintIcon(null, g, _x, _y);
		}
		if (prepareLine(g)) {
			g.drawRect(_x, _y, _w, _h);
		}
	}
}
