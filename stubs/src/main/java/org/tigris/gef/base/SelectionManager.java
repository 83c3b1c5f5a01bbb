/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the selected figures.
 */
package org.tigris.gef.base;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Vector;

import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;
import org.tigris.gef.presentation.FigNode;

public class SelectionManager {

	private Editor _editor;
	private Vector<Fig> _selections = new Vector<Fig>();

	public SelectionManager(Editor editor) {
		_editor = editor;
	}

	/**
	 * Makes the figure the only one selected.
	 */
	public void select(Fig f) {
		_selections.clear();
		_selections.add(f);
		_editor.damageAll();
	}

	public void deselect(Fig f) {
		_selections.remove(f);
		_editor.damageAll();
	}

	public void deselectAll() {
		_selections.clear();
		_editor.damageAll();
	}

	public boolean containsFig(Fig f) {
		return _selections.contains(f);
	}

	/**
	 * Whether a selected figure covers the point.
	 */
	public boolean contains(int x, int y) {
		for (Fig f : _selections) {
			if (f.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	public Vector<Fig> getFigs() {
		return new Vector<Fig>(_selections);
	}

	/**
	 * Removes the selected figures, the edges on their ports and their owners from the layer and
	 * the graph model.
	 */
	public void deleteFromModel() {
		Layer layer = _editor.getLayerManager().getActiveLayer();
		GraphModel gm = _editor.getGraphModel();
		for (Fig f : getFigs()) {
			if (f instanceof FigNode) {
				Vector<Fig> children = ((FigNode) f).getFigs();
				for (Object o : layer.getContents()) {
					if (o instanceof FigEdge
							&& (children.contains(((FigEdge) o).getSourcePortFig())
									|| children.contains(((FigEdge) o).getDestPortFig()))) {
						layer.remove((Fig) o);
						gm.removeEdge(((Fig) o).getOwner());
					}
				}
				gm.removeNode(f.getOwner());
			} else if (f instanceof FigEdge) {
				gm.removeEdge(f.getOwner());
			}
			layer.remove(f);
			_selections.remove(f);
		}
		_editor.damageAll();
	}

	public void paint(Graphics g) {
		g.setColor(Color.BLUE);
		((Graphics2D) g).setStroke(new BasicStroke(1));
		for (Fig f : _selections) {
			Rectangle r = f.getBounds();
			g.drawRect(r.x - 3, r.y - 3, r.width + 6, r.height + 6);
		}
	}
}
