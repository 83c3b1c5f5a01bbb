/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: on each tick of the content timer, writes the device's fields into its view.
 */
package cn.com.pbi.netmgr.app.content.agent.contentui;

import cn.com.pbi.netmgr.local.resource.AgentDelegate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JTextArea;

public class DataGenerator implements ActionListener {

	private AgentDelegate agent;
	private JTextArea view;

	public DataGenerator(AgentDelegate agent, JTextArea view) {
		this.agent = agent;
		this.view = view;
		actionPerformed(null);
	}

	public void actionPerformed(ActionEvent e) {
		view.setText("IP: " + agent.getIP() + "\nName: " + agent.getName() + "\nDevice type: "
				+ agent.getDeviceType() + "\nStatus: " + agent.getStatus() + "\nRemark: "
				+ agent.getDeviceRemark() + "\nAuto query: "
				+ agent.getContentProducer().isAutoQuery() + "\nRefreshed: " + new Date());
	}
}
