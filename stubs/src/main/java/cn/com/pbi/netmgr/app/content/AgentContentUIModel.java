/*
 * Stand-in for the network manager that hosts the topology editor (not part of this project),
 * written from the topology's calls to it: builds the panes of a content view.
 */
package cn.com.pbi.netmgr.app.content;

import cn.com.pbi.netmgr.app.AgentContentUI;
import cn.com.pbi.netmgr.app.content.agent.content.interfaces.DataGeneratorListeners;
import cn.com.pbi.netmgr.app.content.agent.contentui.DataGenerator;
import cn.com.pbi.netmgr.local.resource.AgentDelegate;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextArea;

public class AgentContentUIModel {

	private AgentContentUI contentUI;
	private List<JPanel> contentPanes = new ArrayList<JPanel>();

	public AgentContentUIModel(AgentContentUI contentUI) {
		this.contentUI = contentUI;
	}

	/**
	 * One pane with the device's fields, refreshed by its data generator.
	 */
	public void initAgentContentPanels(AgentDelegate agent) {
		FieldsPane pane = new FieldsPane(agent);
		contentPanes.add(pane);
		contentUI.add(pane);
	}

	public List<JPanel> getContentPanes() {
		return contentPanes;
	}

	private static class FieldsPane extends JPanel implements DataGeneratorListeners {
		private static final long serialVersionUID = 1L;

		private DataGenerator generator;

		FieldsPane(AgentDelegate agent) {
			super(new BorderLayout());
			JTextArea fields = new JTextArea();
			fields.setEditable(false);
			add(fields);
			generator = new DataGenerator(agent, fields);
		}

		public List<DataGenerator> getDataGeneratorListeners() {
			return Collections.singletonList(generator);
		}
	}
}
