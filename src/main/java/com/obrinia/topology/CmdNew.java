/*
 * Command that builds a TopologySave with mode 1 and calls save when it runs; undo does nothing.
 */
package com.obrinia.topology;

import com.obrinia.topology.util.TopologySave;

import org.tigris.gef.base.Cmd;

public class CmdNew extends Cmd {

	private static final long serialVersionUID = 1L;

	public CmdNew() {
		super("New");
	}

	@Override
	public void undoIt() {

	}

	@Override
	public void doIt() {
		TopologySave topologysave = new TopologySave(1);
		topologysave.save();
	}

}
