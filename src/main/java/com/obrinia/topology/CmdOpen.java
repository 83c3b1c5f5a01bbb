/*
 * Command that builds a TopologySave with mode 2 and calls save when it runs; undo does nothing.
 */
package com.obrinia.topology;

import com.obrinia.topology.util.TopologySave;

import org.tigris.gef.base.Cmd;

public class CmdOpen extends Cmd{
	private static final long serialVersionUID = 1L;
	public CmdOpen(){
		super("Open");
	}
	@Override
	public void undoIt() {
		
	}

	@Override
	public void doIt() {
		TopologySave topologysave = new TopologySave(2);
		topologysave.save();
	}
}
