/*
 * GEF net node standing for the whole diagram. It creates no ports in initialize, and
 * makePresentation wraps it in a new FigDiagramNode owned by this node. getId and toString both
 * return the fixed label "Diagram".
 */
package com.obrinia.topology.model;

import com.obrinia.topology.view.FigDiagramNode;

import java.io.Serializable;
import java.util.Hashtable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.FigNode;

/**Diagram，包含所有对象
 */
public class DiagramNode extends NetNode implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Override
	public void initialize(Hashtable table) {
	}
	
	@Override
	public FigNode makePresentation(Layer lay) {
		FigNode presentation = new FigDiagramNode();
		presentation.setOwner(this);
		return presentation;
	}
	
	public String getId(){
		return "Diagram";
	}
	
	public String toString(){
		return "Diagram";
	}

}
