/*
 * Command that builds a TopologySave with mode 4 and calls save when it runs; undo does nothing.
 */
package com.obrinia.topology;

import com.obrinia.topology.util.TopologySave;

import org.tigris.gef.base.Cmd;

public class CmdSave extends Cmd{
	private static final long serialVersionUID = 1L;
	public CmdSave(){
		super("Save");
	}
	@Override
	public void undoIt() {
		
	}

	@Override
	public void doIt() {
		TopologySave topologysave = new TopologySave(4);
		topologysave.save();
	}


}
