/*
 * Deletes the current editor's selection from the diagram model. First, each selected device
 * figure that is not an input or output node has its agent, looked up by IP address, dropped from
 * the shared FigDeviceNode.agents. It then clears the selection, rebuilds the device tree from
 * ResourceInitial.filename and the layer contents, and marks the topology unsaved.
 */
package com.obrinia.topology;

import cn.com.pbi.netmgr.local.resource.AgentDelegate;
import cn.com.pbi.netmgr.local.resource.ResourceManager;
import cn.com.pbi.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;

import java.util.Vector;

import org.tigris.gef.base.Cmd;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;
import org.tigris.gef.base.SelectionManager;

public class CmdDelete extends Cmd {
	private static final long serialVersionUID = 1L;

	public CmdDelete() {
		super("Delete");
	}

	public void undoIt() {
	}

	@Override
	public void doIt() {
		Editor editor = Globals.curEditor();
		SelectionManager selectionManager = editor.getSelectionManager();
		// When the selection contains the point (10, 10), nothing is deleted and no state changes.
		if (selectionManager.contains(10, 10))
			return;
		Vector<?> figs = selectionManager.getFigs();
		if ((figs != null) && (figs.size() != 0)) {
			for (int i = 0; i < figs.size(); i++) {
				Object obj = figs.get(i);
				if ((obj instanceof FigDeviceNode)
						&& (!(obj instanceof FigDeviceInputNode))
						&& (!(obj instanceof FigDeviceOutputNode))) {
					FigDeviceNode fig = (FigDeviceNode) obj;
					String ip = fig.getIpaddress();
					ResourceManager mgr = AgentsMgrUIFrame2.runTime
							.getResourceMgr();
					AgentDelegate agent = mgr.getAgentDelegateByIP(ip);
					if (agent != null) {
						// Each remove call drops one match, so looping until it returns false
						// removes every copy of the agent.
						while (FigDeviceNode.agents.remove(agent)) {
						}
					}
				}
			}
		}
		selectionManager.deleteFromModel();
		selectionManager.deselectAll();
		DynamicTreeDemo.getInstance().addDevice(
				DynamicTreeDemo.getInstance().populateTree(
						ResourceInitial.filename),
				Globals.curEditor().getLayerManager().getContents(), true);
		// Marking the topology unsaved makes the next writeLayerFigsToFile call write instead of
		// returning early.
		ResourceInitial.isSave=false;
	}

}
