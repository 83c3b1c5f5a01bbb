/*
 * Renders list entries that hold AgentDelegate values. The default renderer first sets the text
 * and the selection colors, and then an icon is chosen from the agent's status code.
 */
package com.obrinia.topology.view;

import cn.com.pbi.netmgr.local.resource.AgentDelegate;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

import org.tigris.gef.util.ResourceLoader;

public class MyListCellRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	private Icon icon;

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		// Called first so the text, colors and focus border come from the default renderer before
		// the icon is set.
		super
				.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
		if (value == null) {
			return this;
		}
		// Any non-null value must be an AgentDelegate, or the cast throws ClassCastException.
		AgentDelegate agent = (AgentDelegate) value;
		// status codes: 0 online, 1 offline, 2 unknown
		if (agent.getStatus() == 0) {
			icon = ResourceLoader.lookupIconResource("online");
			this.setIcon(icon);
			return this;
		} else if (agent.getStatus() == 1) {
			icon = ResourceLoader.lookupIconResource("offline");
			this.setIcon(icon);
			return this;
		} else if (agent.getStatus() == 2) {
			icon = ResourceLoader.lookupIconResource("unknow");
			this.setIcon(icon);
			return this;
		}

		return null;
	}
}
