/*
 * Output end of a connection, mirroring InputPort. It uses the same edge class loaded by name. It
 * accepts only a port whose class is exactly InputPort, under the same property rule: the values
 * are equal or either one is zero.
 */
package com.obrinia.topology.model.port;

import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.graph.presentation.NetPort;

public class OutputPort extends AbstractPort{
	private static final long serialVersionUID = 1L;

	public OutputPort(NetNode parent) {
		super(parent);
		
	}

	/**
	 * Returns null when the edge class cannot be loaded.
	 */
	protected Class defaultEdgeClass(NetPort otherPort) {
		try {
			
			return Class.forName("com.obrinia.topology.model.connect.TranslateStreamEdge");
		} catch (ClassNotFoundException ignore) {

		}
		return null;
	}
	
	/**
	 * Worked examples: properties 4 and 4, or 4 and 0, connect; 4 and 1 do not. The exact class
	 * comparison refuses subclasses of InputPort.
	 */
	@Override
	public boolean canConnectTo(GraphModel gm, Object anotherPort) {
		try{
			return (super.canConnectTo(gm, anotherPort))
			    && (anotherPort.getClass() == Class.forName("com.obrinia.topology.model.port.InputPort"))
			    && ((((AbstractPort)anotherPort).getPort_property() == this.getPort_property())
			    		|| (((AbstractPort)anotherPort).getPort_property() == 0) || (this.getPort_property() == 0));
		}catch (ClassNotFoundException ignore){
			
		}
		return false;
	}
	

}
