/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the next press on the canvas makes a node of the class, places its figure there and adds
 * the node to the graph model; then the editor goes back to ModeSelect.
 */
package org.tigris.gef.base;

import java.awt.event.MouseEvent;

import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.FigNode;

public class ModeCreateNode extends Mode {

	private Class<?> _nodeClass;

	public ModeCreateNode(Class<?> nodeClass) {
		_nodeClass = nodeClass;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		try {
			NetNode node = (NetNode) _nodeClass.getDeclaredConstructor().newInstance();
			node.initialize(null);
			Layer layer = editor.getLayerManager().getActiveLayer();
			FigNode fig = node.makePresentation(layer);
			fig.setLocation(e.getX(), e.getY());
			layer.add(fig);
			editor.getGraphModel().addNode(node);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		editor.mode(new ModeSelect());
		editor.damageAll();
	}
}
