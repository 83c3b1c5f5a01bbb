/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the content view of one device.
 */
package cn.com.pbi.netmgr.app;

import cn.com.pbi.netmgr.local.resource.AgentDelegate;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class AgentContentUI extends JPanel {
	private static final long serialVersionUID = 1L;

	public AgentContentUI(AgentDelegate agent) {
		super(new BorderLayout());
	}
}
