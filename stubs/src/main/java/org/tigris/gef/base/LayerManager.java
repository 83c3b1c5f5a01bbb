/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the editor's layer.
 */
package org.tigris.gef.base;

import java.util.List;

public class LayerManager {

	private Layer _activeLayer;

	public LayerManager(Layer layer) {
		_activeLayer = layer;
	}

	public Layer getActiveLayer() {
		return _activeLayer;
	}

	public List getContents() {
		return _activeLayer.getContents();
	}
}
