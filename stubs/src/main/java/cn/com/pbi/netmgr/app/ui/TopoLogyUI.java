/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: the main frame's content pane that shows the topology view.
 */
package cn.com.pbi.netmgr.app.ui;

import com.obrinia.topology.TopologyOpenApplication;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class TopoLogyUI extends JPanel {
	private static final long serialVersionUID = 1L;

	/** the content dialogs opened from the view, for the manager to close with it */
	private List<JDialog> agentCntDialogs = new ArrayList<JDialog>();

	public TopoLogyUI() {
		super(new BorderLayout());
		add(TopologyOpenApplication.getInstance());
	}

	public void addAgentCntDialog(JDialog dialog) {
		agentCntDialogs.add(dialog);
	}
}
