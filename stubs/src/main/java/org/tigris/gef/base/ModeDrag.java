/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the mode between a press and its release. From a port figure it draws a line and, released
 * on a port figure of another node, asks the graph model to connect the two ports; otherwise it
 * moves the selection, and the figures that listen for drags get them.
 */
package org.tigris.gef.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigNode;

public class ModeDrag extends Mode {

	private FigNode _fromNode;
	private Fig _fromPort;
	private int _lastX, _lastY;

	public ModeDrag(FigNode fromNode, Fig fromPort, int x, int y) {
		_fromNode = fromNode;
		_fromPort = fromPort;
		_lastX = x;
		_lastY = y;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (_fromPort == null) {
			for (Fig f : editor.getSelectionManager().getFigs()) {
				f.translate(e.getX() - _lastX, e.getY() - _lastY);
				if (f instanceof MouseMotionListener) {
					((MouseMotionListener) f).mouseDragged(e);
				}
			}
		}
		_lastX = e.getX();
		_lastY = e.getY();
		editor.damageAll();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (_fromPort != null) {
			Fig target = editor.hit(e.getX(), e.getY());
			if (target instanceof FigNode && target != _fromNode) {
				Fig toPort = ((FigNode) target).hitPort(e.getX(), e.getY());
				if (toPort != null) {
					editor.getGraphModel().connect(_fromNode.getPort(_fromPort),
							((FigNode) target).getPort(toPort));
				}
			}
		}
		editor.mode(new ModeSelect());
		editor.damageAll();
	}

	@Override
	public void paint(Graphics g) {
		if (_fromPort != null) {
			Point p = _fromPort.getCenter();
			g.setColor(Color.GRAY);
			g.drawLine(p.x, p.y, _lastX, _lastY);
		}
	}
}
