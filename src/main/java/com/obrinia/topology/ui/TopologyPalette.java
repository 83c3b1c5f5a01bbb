/*
 * Toolbar filled once at construction, in groups split by separators. The groups are file and edit
 * commands, printing, one node-creation button per device type, and two zoom buttons. Each
 * CmdCreateNode is given the node class to instantiate and a label string.
 */
package com.obrinia.topology.ui;

import com.obrinia.topology.CmdDelete;
import com.obrinia.topology.CmdNew;
import com.obrinia.topology.CmdOpen;
import com.obrinia.topology.CmdSave;
import com.obrinia.topology.CmdShowProperty;
import com.obrinia.topology.MyCmdZoom;
import com.obrinia.topology.model.device.Device2008Node;
import com.obrinia.topology.model.device.Device3000ECNode;
import com.obrinia.topology.model.device.Device3000MXNode;
import com.obrinia.topology.model.device.Device3000TMNode;
import com.obrinia.topology.model.device.Device4000PNode;
import com.obrinia.topology.model.device.DeviceInputNode;
import com.obrinia.topology.model.device.DeviceOutputNode;

import org.tigris.gef.base.CmdCreateNode;
import org.tigris.gef.base.CmdPrint;
import org.tigris.gef.ui.ToolBar;

public class TopologyPalette extends ToolBar {
	private static final long serialVersionUID = 1L;

	public TopologyPalette() {
		defineButtons();
	}

	/**
	 * Buttons appear in the order they are added here, so reordering these calls reorders the
	 * toolbar.
	 */
	public void defineButtons() {
		add(new CmdNew());
		add(new CmdOpen());
		add(new CmdSave());
		add(new CmdDelete());
		add(new CmdShowProperty());
		this.addSeparator();
		add(new CmdPrint());
		this.addSeparator();
		// Passing the class rather than an instance lets each click create a fresh node of that
		// type.
		add(new CmdCreateNode(DeviceInputNode.class, "InputNode"));
		add(new CmdCreateNode(DeviceOutputNode.class, "OutputNode"));
		add(new CmdCreateNode(Device3000MXNode.class, "MultiplexerNode"));
		add(new CmdCreateNode(Device3000TMNode.class, "ModulatorNode"));
		add(new CmdCreateNode(Device4000PNode.class, "ProcessorNode"));
		add(new CmdCreateNode(Device3000ECNode.class, "EncoderNode"));
		add(new CmdCreateNode(Device2008Node.class, "2008Node"));
		this.addSeparator();
		// The two zoom factors are reciprocals (1.25 × 0.8 = 1), so one step in followed by one
		// step out gives back the starting scale factor.
		add(new MyCmdZoom(1.25));
		add(new MyCmdZoom(0.8));
	}
}
