/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: one diagram's layer, selection, graph model, scale and mode, drawn on a canvas whose
 * mouse events it hands to the mode in diagram coordinates.
 */
package org.tigris.gef.base;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JComponent;

import org.tigris.gef.event.ModeChangeEvent;
import org.tigris.gef.event.ModeChangeListener;
import org.tigris.gef.graph.GraphEdgeRenderer;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.GraphNodeRenderer;
import org.tigris.gef.presentation.Fig;

/**
 * Constructing an editor makes it the current editor in Globals, in ModeSelect. Each setGraphModel
 * call builds a new layer for the model. Painting scales a copy of the Graphics, then draws the
 * layer, the selection boxes and the mode's overlay on top, in that order. Clicks, presses,
 * releases and drags reach the mode with their coordinates divided by the scale. Moves, enters and
 * exits are dropped.
 */
public class Editor implements MouseListener, MouseMotionListener {

	private GraphModel _graphModel;
	private LayerManager _layerManager;
	private SelectionManager _selectionManager = new SelectionManager(this);
	private Mode _mode;
	private double _scale = 1.0;
	private JComponent _canvas;
	private Vector<ModeChangeListener> _modeChangeListeners = new Vector<ModeChangeListener>();
	private GraphNodeRenderer _nodeRenderer;
	private GraphEdgeRenderer _edgeRenderer;

	public Editor(GraphModel gm) {
		setGraphModel(gm);
		_mode = new ModeSelect();
		_mode.setEditor(this);
		Globals.curEditor(this);
	}

	public GraphModel getGraphModel() {
		return _graphModel;
	}

	public void setGraphModel(GraphModel gm) {
		_graphModel = gm;
		_layerManager = new LayerManager(new LayerPerspective(gm));
	}

	public LayerManager getLayerManager() {
		return _layerManager;
	}

	public SelectionManager getSelectionManager() {
		return _selectionManager;
	}

	public GraphNodeRenderer getGraphNodeRenderer() {
		return _nodeRenderer;
	}

	public void setGraphNodeRenderer(GraphNodeRenderer renderer) {
		_nodeRenderer = renderer;
	}

	public GraphEdgeRenderer getGraphEdgeRenderer() {
		return _edgeRenderer;
	}

	public void setGraphEdgeRenderer(GraphEdgeRenderer renderer) {
		_edgeRenderer = renderer;
	}

	public Mode getMode() {
		return _mode;
	}

	/**
	 * Sets the mode and tells each ModeChangeListener.
	 */
	public void mode(Mode mode) {
		_mode = mode;
		mode.setEditor(this);
		ModeChangeEvent event = new ModeChangeEvent(this);
		for (ModeChangeListener l : new Vector<ModeChangeListener>(_modeChangeListeners)) {
			l.modeChange(event);
		}
	}

	public void addModeChangeListener(ModeChangeListener listener) {
		_modeChangeListeners.add(listener);
	}

	public double getScale() {
		return _scale;
	}

	public void setScale(double scale) {
		_scale = scale;
		if (_canvas != null) {
			_canvas.revalidate();
		}
		damageAll();
	}

	public JComponent getJComponent() {
		return _canvas;
	}

	public void setJComponent(JComponent canvas) {
		_canvas = canvas;
		canvas.addMouseListener(this);
		canvas.addMouseMotionListener(this);
	}

	public Fig hit(int x, int y) {
		return _layerManager.getActiveLayer().hit(x, y);
	}

	public void remove(Fig f) {
		_layerManager.getActiveLayer().remove(f);
		damageAll();
	}

	/**
	 * Selections are drawn by the editor, not by the figures, so nothing is hidden before a save.
	 */
	public void preSave() {
	}

	public void postSave() {
	}

	public void damageAll() {
		if (_canvas != null) {
			_canvas.repaint();
		}
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.scale(_scale, _scale);
		_layerManager.getActiveLayer().paint(g2);
		_selectionManager.paint(g2);
		_mode.paint(g2);
		g2.dispose();
	}

	private MouseEvent toDiagram(MouseEvent e) {
		return new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(),
				(int) (e.getX() / _scale), (int) (e.getY() / _scale), e.getClickCount(),
				e.isPopupTrigger(), e.getButton());
	}

	public void mouseClicked(MouseEvent e) {
		_mode.mouseClicked(toDiagram(e));
	}

	public void mousePressed(MouseEvent e) {
		_mode.mousePressed(toDiagram(e));
	}

	public void mouseReleased(MouseEvent e) {
		_mode.mouseReleased(toDiagram(e));
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
		_mode.mouseDragged(toDiagram(e));
	}

	public void mouseMoved(MouseEvent e) {
	}
}
