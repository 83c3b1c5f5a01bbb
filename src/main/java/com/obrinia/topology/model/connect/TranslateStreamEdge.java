package com.obrinia.topology.model.connect;

import java.io.Serializable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.presentation.NetEdge;
import org.tigris.gef.presentation.FigEdge;

/**
 * A transport stream from an output port to an input port.
 */
public class TranslateStreamEdge extends NetEdge implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public FigEdge makePresentation(Layer lay) {
		return new FigEdge();
	}
}
