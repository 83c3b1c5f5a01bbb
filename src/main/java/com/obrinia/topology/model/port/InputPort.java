/*
 * Input end of a connection. Edges made from it use a class that is loaded by name. It accepts
 * only a port whose class is exactly OutputPort and whose property matches its own, or where
 * either side's property is zero.
 */
package com.obrinia.topology.model.port;

import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.graph.presentation.NetPort;

public class InputPort extends AbstractPort{
	private static final long serialVersionUID = 1L;

	public InputPort(NetNode parent) {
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
	 * Worked examples: properties 2 and 2, or 0 and 5, connect; 2 and 3 do not. The class test
	 * uses ==, so subclasses of OutputPort are refused.
	 */
	@Override
	public boolean canConnectTo(GraphModel gm, Object anotherPort) {
		try {
			return (super.canConnectTo(gm, anotherPort)) && (anotherPort.getClass() == Class
							.forName("com.obrinia.topology.model.port.OutputPort"))
							&& (((AbstractPort) anotherPort).getPort_property() == this
									.getPort_property()
									|| ((AbstractPort) anotherPort)
											.getPort_property() == 0 || this
									.getPort_property() == 0);
		} catch (ClassNotFoundException ignore) {

		}
		return false;
	}
}
