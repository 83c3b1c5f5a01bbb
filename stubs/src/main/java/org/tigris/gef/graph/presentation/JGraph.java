/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the canvas component of an editor, in a scroll pane.
 */
package org.tigris.gef.graph.presentation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;
import org.tigris.gef.event.ModeChangeListener;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.presentation.Fig;

public class JGraph extends JPanel {
	private static final long serialVersionUID = 1L;

	private Editor _editor;

	/**
	 * A new editor on a new DefaultGraphModel, made the current editor.
	 */
	public JGraph() {
		this(new Editor(new DefaultGraphModel()));
	}

	public JGraph(Editor editor) {
		super(new BorderLayout());
		_editor = editor;
		Globals.curEditor(editor);
		JPanel canvas = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				_editor.paint(g);
			}

			@Override
			public Dimension getPreferredSize() {
				Rectangle r = new Rectangle(0, 0, 800, 600);
				for (Object f : _editor.getLayerManager().getContents()) {
					r.add(((Fig) f).getBounds());
				}
				double scale = _editor.getScale();
				return new Dimension((int) (r.width * scale) + 20, (int) (r.height * scale) + 20);
			}
		};
		canvas.setBackground(Color.WHITE);
		editor.setJComponent(canvas);
		add(new JScrollPane(canvas));
	}

	public Editor getEditor() {
		return _editor;
	}

	public GraphModel getGraphModel() {
		return _editor.getGraphModel();
	}

	public void setGraphModel(GraphModel gm) {
		_editor.setGraphModel(gm);
	}

	public void addModeChangeListener(ModeChangeListener listener) {
		_editor.addModeChangeListener(listener);
	}

	public void deselectAll() {
		_editor.getSelectionManager().deselectAll();
	}
}
