/*
 * Tests that an alarm message for a device address reaches the topology, whether it comes as a
 * trap through AgentsMgrUIFrame2 or goes straight to DynamicTree.changeTree. The checks cover the
 * figure's status, highlight, line colour and descriptor, the device's tree entry and the property
 * table. Each test first places a multiplexer, relates it to an agent and saves the subnet as
 * "hall".
 */
package com.obrinia.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.pbi.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class TopologyAlarmTest extends TopologyTestSupport {

	private FigDeviceNode savedMux() throws Exception {
		FigDeviceNode mux = place("MultiplexerNode", 300, 50);
		relate(mux, "127.0.1.1");
		saveAs("hall");
		return mux;
	}

	@Test
	public void alarmsFromTheManagerColourTheTreeAndTheFigure() throws Exception {
		FigDeviceNode mux = savedMux();
		// The first trap's source carries a port suffix and the second's does not; both must reach
		// the same device.
		onEdt(() -> AgentsMgrUIFrame2.trap("127.0.1.1/161", "device offline"));
		FigDeviceNode inTree = (FigDeviceNode) ((DefaultMutableTreeNode) DynamicTree
				.getInstance().getExistSubnet("hall").getChildAt(0)).getUserObject();
		assertEquals(1, inTree.getStatus());
		assertTrue(mux.getHigh().isRunning());
		// The third column of the property table's first row shows the latest message.
		assertEquals("device offline", TopologyTableModel.getInstance().getValueAt(0, 2));

		onEdt(() -> AgentsMgrUIFrame2.trap("127.0.1.1", "device online"));
		assertEquals(0, inTree.getStatus());
		assertEquals(Color.GREEN, mux.getLineColor());
		assertEquals(null, mux.getHigh());
		assertEquals("device online", mux.getDescriptor());
	}

	@Test
	public void changeTreeReadsTheStatusFromTheMessage() throws Exception {
		FigDeviceNode mux = savedMux();
		String[] messages = { "has signal", "Audio:Ok Video:No", "Signal On", "has not signal",
				"Video:Scramble", "Signal Off", "device offline", "taking data", "device online" };
		// Status expected after each message in order: for example, "Video:Scramble" gives 1 and
		// "taking data" gives 2.
		int[] status = { 0, 0, 0, 1, 1, 1, 1, 2, 0 };
		for (int i = 0; i < messages.length; i++) {
			String message = messages[i];
			onEdt(() -> DynamicTree.getInstance().changeTree("127.0.1.1", message));
			assertEquals(message, status[i], mux.getStatus());
		}
		// A message for an address with no related device must leave the figure alone; its status
		// is still 0 from the last message.
		onEdt(() -> DynamicTree.getInstance().changeTree("127.0.9.9", "device offline"));
		assertFalse(mux.getStatus() == 1);
	}
}
