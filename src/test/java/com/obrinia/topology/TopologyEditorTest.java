/*
 * Drives the topology editor as a user would, through palette buttons, mouse clicks and drags,
 * popup menus and their dialogs, using helpers inherited from TopologyTestSupport. Results are
 * read back from the current GEF editor's layer contents, the figures and their ports, the
 * property table, the device tree and the ResourceInitial.isSave flag. Besides what a test places,
 * the contents already hold a FigDiagramNode at index 0, so counts and indexes run one higher than
 * the placed figures. Placing, moving or deleting a figure clears isSave, and several tests set it
 * to true first to observe this.
 */
package com.obrinia.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.com.pbi.netmgr.alarm.logging.LogManager;
import cn.com.pbi.netmgr.app.AgentsCntUIModel;
import cn.com.pbi.netmgr.local.resource.AgentDelegate;
import cn.com.pbi.netmgr.local.resource.ResourceManager;

import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.model.connect.TranslateStreamEdge;
import com.obrinia.topology.model.device.Device3000MXNode;
import com.obrinia.topology.model.device.Device3000TMNode;
import com.obrinia.topology.model.device.DeviceInputNode;
import com.obrinia.topology.model.device.DeviceNode;
import com.obrinia.topology.model.port.AbstractPort;
import com.obrinia.topology.model.port.InputPort;
import com.obrinia.topology.model.port.OutputPort;
import com.obrinia.topology.view.FigDevice2008Node;
import com.obrinia.topology.view.FigDevice3000ECNode;
import com.obrinia.topology.view.FigDevice3000MXNode;
import com.obrinia.topology.view.FigDevice3000TMNode;
import com.obrinia.topology.view.FigDevice4000PNode;
import com.obrinia.topology.view.FigDeviceInputNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDeviceOutputNode;
import com.obrinia.topology.view.FigDiagramNode;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.tigris.gef.base.Globals;
import org.tigris.gef.base.ModeSelect;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;
import org.tigris.gef.presentation.FigNode;
import org.tigris.gef.presentation.FigText;
import org.tigris.gef.ui.IStatusBar;

public class TopologyEditorTest extends TopologyTestSupport {

	/**
	 * Indexed by a port's property number: 0 is UNKNOW_COLOR, 1 is ASI_COLOR, and so on up to 8
	 * for IP_COLOR, so a port of property 7 must be filled with QPSK_c_COLOR.
	 */
	private static final Color[] PORT_COLORS = { DeviceNode.UNKNOW_COLOR, DeviceNode.ASI_COLOR,
			DeviceNode.AV_COLOR, DeviceNode.SPI_COLOR, DeviceNode.DS3_COLOR,
			DeviceNode.QPSK_s_COLOR, DeviceNode.QPSK_t_COLOR, DeviceNode.QPSK_c_COLOR,
			DeviceNode.IP_COLOR };

	/**
	 * The tests pick figures by their position in this list, so the order in which they place
	 * devices and edges matters.
	 */
	private static List<?> contents() {
		return Globals.curEditor().getLayerManager().getContents();
	}

	/**
	 * The centre of the figure drawn for a port is where the drag helpers press or release to
	 * start or end a connection.
	 */
	private static Point portAt(FigDeviceNode fig, AbstractPort port) {
		return fig.getPortFig(port).getCenter();
	}

	@Test
	public void paletteButtonsPlaceDevicesWithPortsInTheirColours() throws Exception {
		String[] buttons = { "InputNode", "OutputNode", "MultiplexerNode", "ModulatorNode",
				"ProcessorNode", "EncoderNode", "2008Node" };
		Class<?>[] figs = { FigDeviceInputNode.class, FigDeviceOutputNode.class,
				FigDevice3000MXNode.class, FigDevice3000TMNode.class, FigDevice4000PNode.class,
				FigDevice3000ECNode.class, FigDevice2008Node.class };
		String[] names = { "SAT.RCV.", "S. T. B", "Multiplexer", "Modulator", "Processor",
				"Encoder", "2008" };
		for (int i = 0; i < buttons.length; i++) {
			// Set before each placing, so that the assertFalse below shows that placing a device
			// cleared it.
			ResourceInitial.isSave = true;
			// Four devices per row, 120 apart, with rows 150 apart: i = 5 lands at (420, 200), and
			// the figure's top-left must be exactly there.
			FigDeviceNode fig = place(buttons[i], 300 + 120 * (i % 4), 50 + 150 * (i / 4));
			assertSame(figs[i], fig.getClass());
			assertEquals(new Point(300 + 120 * (i % 4), 50 + 150 * (i / 4)),
					fig.getBounds().getLocation());
			assertEquals(names[i], fig.getDevname());
			// The figure's second part is its label, and the label's first line must be the
			// default device name.
			FigText text = (FigText) fig.getFigs().get(1);
			assertTrue(text.getText().startsWith(names[i] + "\n"));
			// Each port's fill colour must follow its property through PORT_COLORS.
			for (Object port : ((DeviceNode) fig.getOwner()).getPorts()) {
				int property = ((AbstractPort) port).getPort_property();
				assertEquals(PORT_COLORS[property], fig.getPortFig(port).getFillColor());
			}
			assertFalse(ResourceInitial.isSave);
			// After each placing the editor is back in selection mode.
			assertTrue(Globals.mode() instanceof ModeSelect);
		}
		// Seven placed devices plus the FigDiagramNode.
		assertEquals(8, contents().size());
	}

	@Test
	public void dragsFromPortToPortDrawOnlyTheEdgesThePortsAllow() throws Exception {
		FigDeviceNode input = place("InputNode", 300, 50);
		FigDeviceNode mux = place("MultiplexerNode", 500, 50);
		FigDeviceNode mod = place("ModulatorNode", 700, 50);
		Device3000MXNode muxNode = (Device3000MXNode) mux.getOwner();
		// A drag from the input device's BLANK_OUT port to the multiplexer's ASI_IN1 adds a
		// TranslateStreamEdge as the last figure, ending at ASI_IN1's port figure.
		drag(portAt(input, ((DeviceInputNode) input.getOwner()).BLANK_OUT),
				portAt(mux, muxNode.ASI_IN1));
		FigEdge edge = (FigEdge) contents().get(contents().size() - 1);
		assertTrue(edge.getOwner() instanceof TranslateStreamEdge);
		assertSame(mux.getPortFig(muxNode.ASI_IN1), edge.getDestPortFig());
		// input to input, and a cable QPSK output (7) to an ASI input (1): nothing is drawn
		Device3000TMNode modNode = (Device3000TMNode) mod
				.getOwner();
		drag(portAt(mod, modNode.ASI_IN), portAt(mux, muxNode.ASI_IN2));
		drag(portAt(mod, modNode.QPSK_C_OUT), portAt(mux, muxNode.ASI_IN3));
		// Three devices, the one edge and the FigDiagramNode, so the refused drags added nothing.
		assertEquals(5, contents().size());
	}

	@Test
	public void portsConnectInputToOutputOfTheSamePropertyOrZero() throws Exception {
		// Each device is built on the event thread, which onEdt hands back, and is then
		// initialized here on the test thread.
		Device3000MXNode a = onEdt(() -> new Device3000MXNode());
		Device3000MXNode b = onEdt(() -> new Device3000MXNode());
		a.initialize(null);
		b.initialize(null);
		OutputPort out = new OutputPort(a);
		InputPort in = new InputPort(b);
		out.setPort_property(DeviceNode.SPI);
		in.setPort_property(DeviceNode.SPI);
		// Each pair is checked from both ends, and both answers must agree.
		assertTrue(out.canConnectTo(null, in) && in.canConnectTo(null, out));
		// UNKNOW on the input still connects to SPI, while DS3 against SPI is refused from either
		// end.
		in.setPort_property(DeviceNode.UNKNOW);
		assertTrue(out.canConnectTo(null, in) && in.canConnectTo(null, out));
		in.setPort_property(DeviceNode.DS3);
		assertFalse(out.canConnectTo(null, in) || in.canConnectTo(null, out));
		// Input to input and output to output are refused, and so is output to input on a single
		// device.
		assertFalse(in.canConnectTo(null, b.ASI_IN1) || out.canConnectTo(null, a.ASI_OUT1));
		assertFalse("same device", a.ASI_OUT1.canConnectTo(null, a.ASI_IN1));
	}

	@Test
	public void clickShowsTheDeviceAndDragMovesItWithItsEdges() throws Exception {
		FigDeviceNode input = place("InputNode", 300, 50);
		FigDeviceNode mux = place("MultiplexerNode", 500, 50);
		relate(mux, "127.0.1.1");
		saveAs("hall");
		drag(portAt(input, ((DeviceInputNode) input.getOwner()).BLANK_OUT),
				portAt(mux, ((Device3000MXNode) mux.getOwner()).ASI_IN1));
		// Index 3 is the edge, after the FigDiagramNode, the input device and the multiplexer.
		Rectangle edgeBefore = ((Fig) contents().get(3)).getBounds();
		ResourceInitial.isSave = true;

		// A left click selects the multiplexer, fills row 0 of the property table with its related
		// name, address and status message, and selects its node in the device tree.
		clickAt(mux.getCenter(), 1, MouseEvent.BUTTON1);
		TopologyTableModel table = TopologyTableModel.getInstance();
		assertEquals("MUX-A", table.getValueAt(0, 0));
		assertEquals("127.0.1.1", table.getValueAt(0, 1));
		assertEquals("device online", table.getValueAt(0, 2));
		assertSame(mux, DynamicTree.getInstance().getSelection()
				.getUserObject());

		Point from = mux.getCenter();
		drag(from, new Point(from.x + 60, from.y + 100));
		// Placed at (500, 50), the figure moves by the drag's (60, 100) to (560, 150), and the
		// edge to its port grows 60 wider as its end follows.
		assertEquals(new Point(560, 150), mux.getBounds().getLocation());
		assertEquals(edgeBefore.width + 60, ((Fig) contents().get(3)).getBounds().width);
		// Moving the figure clears the flag set before the click.
		assertFalse(ResourceInitial.isSave);
	}

	@Test
	public void relatingOffersTheSeriesDevicesNotYetRelated() throws Exception {
		FigDeviceNode first = place("MultiplexerNode", 300, 50);
		// popup returns a FutureTask for the menu action, which is passed to finish once its
		// dialogs are answered; while no device is related, the list offers two.
		FutureTask<Void> task = popup(first, "Related to the device");
		JDialog dialog = dialog("Related to the device");
		JList<?> list = find(JList.class,
				l -> SwingUtilities.isDescendingFrom(l, dialog));
		assertEquals(2, list.getModel().getSize());
		// Pressing ok with nothing chosen brings up a warning, and the dialog, still open, is then
		// cancelled.
		click(dialog, "ok");
		answer("Please select the corresponding device", "OK");
		click(dialog, "cancel");
		finish(task);

		relate(first, "127.0.1.1");
		// Relating renames the figure after the device and sets its address, and a device with
		// status 0 gets a green line.
		assertEquals("MUX-A", first.getDevname());
		assertEquals("127.0.1.1", first.getIpaddress());
		assertEquals(0, first.getStatus());
		assertEquals(Color.GREEN, first.getLineColor());

		FigDeviceNode second = place("MultiplexerNode", 450, 50);
		relate(second, "127.0.1.2");
		// The second related device starts at status 1.
		assertEquals(1, second.getStatus());
		FigDeviceNode third = place("MultiplexerNode", 600, 50);
		task = popup(third, "Related to the device");
		// Both listed devices are now related, so a third multiplexer is told there is none and
		// keeps its default name.
		answer("No optional devcie", "OK");
		finish(task);
		assertEquals("Multiplexer", third.getDevname());
	}

	@Test
	public void notesEditTheRemarkAndCancelKeepsIt() throws Exception {
		FigDeviceNode mux = place("MultiplexerNode", 300, 50);
		relate(mux, "127.0.1.1");
		AgentDelegate agent = ResourceManager.agentDelegates.get("127.0.1.1");
		// Text typed before ok is stored as the agent's remark, and text typed before cancel is
		// dropped, so the ok text remains.
		for (String button : new String[] { "ok", "cancel" }) {
			FutureTask<Void> task = popup(mux, "Notes");
			JDialog dialog = dialog("Notes Info");
			JTextArea text = find(JTextArea.class, t -> SwingUtilities.isDescendingFrom(t, dialog));
			onEdt(() -> text.setText("rack " + button));
			click(dialog, button);
			finish(task);
		}
		assertEquals("rack ok", agent.getDeviceRemark());
	}

	@Test
	public void trapInfoOpensTheAlarmHistoryOfTheDevice() throws Exception {
		FigDeviceNode mux = place("MultiplexerNode", 300, 50);
		relate(mux, "127.0.1.2");
		// The menu action shows the alarm history window filled in with the related device's
		// address and name.
		finish(popup(mux, "Trap Info"));
		LogManager log = LogManager.getInstance();
		assertTrue(log.getHistoryInfoUI().isShowing());
		assertEquals("127.0.1.2", log.getHistoryInfoUI().getJtDeviceIP().getText());
		assertEquals("MUX-B", log.getHistoryInfoUI().getJtDeviceName().getText());
	}

	@Test
	public void doubleClickOpensTheContentViewOfALiveDevice() throws Exception {
		FigDeviceNode mux = place("MultiplexerNode", 300, 50);
		relate(mux, "127.0.1.1");
		AgentDelegate agent = ResourceManager.agentDelegates.get("127.0.1.1");
		// A double click on a related device opens the content view, turns on the agent's
		// auto-query and starts AgentsCntUIModel.status.
		mouse(MouseEvent.MOUSE_CLICKED, mux.getCenter().x, mux.getCenter().y, 2, MouseEvent.BUTTON1);
		JDialog view = dialog("The Agent Content View");
		assertTrue(agent.getContentProducer().isAutoQuery());
		assertTrue(AgentsCntUIModel.status.isRunning());
		find(JTextArea.class, t -> t.getText().contains("127.0.1.1"));
		onEdt(() -> view.dispose());
		// The empty onEdt task gives the event thread a turn after dispose; closing the view must
		// stop both.
		onEdt(() -> {
		});
		assertFalse(agent.getContentProducer().isAutoQuery());
		assertFalse(AgentsCntUIModel.status.isRunning());

		FigDeviceNode processor = place("ProcessorNode", 500, 50);
		relate(processor, "127.0.3.2");
		clickAt(processor.getCenter(), 1, MouseEvent.BUTTON3);
		AbstractButton open = find(AbstractButton.class,
				b -> "Open agent content view".equals(b.getText()));
		// The right-click entry for the content view is disabled for this device, which is not
		// alive.
		assertFalse("not alive", open.isEnabled());
	}

	@Test
	public void deleteRemovesTheSelectionButNeverTheLegend() throws Exception {
		FigDeviceNode input = place("InputNode", 300, 50);
		FigDeviceNode mux = place("MultiplexerNode", 500, 50);
		relate(mux, "127.0.1.1");
		drag(portAt(input, ((DeviceInputNode) input.getOwner()).BLANK_OUT),
				portAt(mux, ((Device3000MXNode) mux.getOwner()).ASI_IN1));
		clickAt(mux.getCenter(), 1, MouseEvent.BUTTON1);
		ResourceInitial.isSave = true;
		// Deleting the selected multiplexer also removes its edge and takes its agent out of
		// FigDeviceNode.agents, leaving the FigDiagramNode and the input device.
		palette("Delete");
		assertEquals(2, contents().size());
		assertFalse(contents().contains(mux));
		assertFalse(FigDeviceNode.agents.contains(ResourceManager.agentDelegates.get("127.0.1.1")));
		assertFalse(ResourceInitial.isSave);

		// A click at (50, 50) followed by Delete must leave both figures, with the FigDiagramNode
		// still first.
		clickAt(new Point(50, 50), 1, MouseEvent.BUTTON1);
		palette("Delete");
		assertTrue(contents().get(0) instanceof FigDiagramNode);
		assertEquals(2, contents().size());
	}

	@Test
	public void printPrintsTheDiagramOnThePrinterChosenInTheDialog() throws Exception {
		ByteArrayOutputStream postscript = new ByteArrayOutputStream();
		// A PostScript stream print service writes into the byte array, and the registered lookup
		// offers it as both the default and the only printer.
		StreamPrintService printer = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
				DocFlavor.SERVICE_FORMATTED.PAGEABLE, "application/postscript")[0]
				.getPrintService(postscript);
		PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
			public PrintService getDefaultPrintService() {
				return printer;
			}

			public PrintService[] getPrintServices() {
				return new PrintService[] { printer };
			}

			public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
				return getPrintServices();
			}

			public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors,
					AttributeSet attributes) {
				return new MultiDocPrintService[0];
			}
		});
		palette("Print");
		// Pressing Print in the dialog titled Print sends the diagram to that service.
		click(find(JDialog.class, d -> d.getTitle().equals("Print")), "Print");
		// Output may arrive after the click returns, so the test polls up to 100 times at 100 ms,
		// about ten seconds in all.
		for (int i = 0; i < 100 && postscript.size() == 0; i++) {
			Thread.sleep(100);
		}
		onEdt(() -> {
		});
		assertTrue(postscript.toString("ISO-8859-1").startsWith("%!PS"));
		// PostScript shows the legend's text as hex strings
		String legend = new BigInteger(1, "output port:".getBytes("ISO-8859-1")).toString(16);
		// BigInteger with signum 1 reads the text's bytes as one unsigned number, so its base-16
		// form is their hex digits in order; for example, 'o' gives 6f.
		assertTrue(postscript.toString("ISO-8859-1").contains("<" + legend + ">"));
	}

	@Test
	public void zoomScalesTheCanvasWithinItsBounds() throws Exception {
		// Each ZoomIn multiplies the scale by 1.25 and each ZoomOut divides it by 1.25, within a
		// range: two ZoomIns reach 1.5625 and a third stays there, while ZoomOut stops at 0.8.
		double[] scales = { 1.25, 1.5625, 1.5625, 1.25, 1.0, 0.8, 0.8, 1.0 };
		String[] buttons = { "ZoomIn", "ZoomIn", "ZoomIn", "ZoomOut", "ZoomOut", "ZoomOut",
				"ZoomOut", "ZoomIn" };
		for (int i = 0; i < scales.length; i++) {
			palette(buttons[i]);
			// Compared with a tolerance because 0.8 and the repeated products are floating-point
			// values.
			assertEquals(buttons[i] + " " + i, scales[i], Globals.curEditor().getScale(), 1e-9);
		}
	}

	@Test
	public void showPropertyListsTheOneSelectedFigure() throws Exception {
		FigDeviceNode mux = place("MultiplexerNode", 300, 50);
		clickAt(mux.getCenter(), 1, MouseEvent.BUTTON1);
		palette("ShowProperty");
		// The table is the one inside the frame titled Properties, and one of its rows must pair
		// devname with the placed device's default name.
		JTable table = find(JTable.class,
				t -> "Properties".equals(((JFrame) SwingUtilities.getWindowAncestor(t))
						.getTitle()));
		boolean listed = false;
		for (int row = 0; row < table.getRowCount(); row++) {
			listed |= "devname".equals(table.getValueAt(row, 0))
					&& "Multiplexer".equals(table.getValueAt(row, 1));
		}
		assertTrue(listed);
	}

	@Test
	public void editorMessagesReachTheStatusBar() throws Exception {
		// The topology panel serves as the editor's status bar.
		IStatusBar panel = TopologyOpenApplication.getInstance().getTopologyPanel();
		palette("EncoderNode");
		// Choosing the palette button shows a message naming it in a label on that panel.
		JLabel status = find(JLabel.class, l -> l.getParent() == panel);
		assertTrue(status.getText().contains("EncoderNode"));
		// The next canvas click places the encoder at contents index 1, after the FigDiagramNode.
		clickAt(new Point(400, 300), 1, MouseEvent.BUTTON1);
		assertTrue(contents().get(1) instanceof FigNode);
	}
}
