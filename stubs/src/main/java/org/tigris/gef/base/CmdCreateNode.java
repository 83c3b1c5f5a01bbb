/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the next click on the canvas makes a node of the class.
 */
package org.tigris.gef.base;

public class CmdCreateNode extends Cmd {
	private static final long serialVersionUID = 1L;

	private Class<?> _nodeClass;

	public CmdCreateNode(Class<?> nodeClass, String name) {
		super(name);
		_nodeClass = nodeClass;
	}

	@Override
	public void doIt() {
		Globals.curEditor().mode(new ModeCreateNode(_nodeClass));
		Globals.showStatus("Click on the diagram to place a " + getValue(NAME));
	}

	@Override
	public void undoIt() {
	}
}
