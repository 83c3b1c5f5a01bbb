/*
 * Drives the topology editor through its own UI, using the palette, canvas mouse events, tree
 * buttons and the dialogs they open, to check how subnets are saved as .top files under
 * "topology", named, opened, removed and cleared. The inherited setup deletes those files and
 * resets the shared static state before each test: the ResourceInitial filename and isSave flags,
 * the DynamicTree singleton and the current editor's layer. Dialog steps must follow the order in
 * which the code opens its prompts, because each answer waits for the matching dialog to show.
 */
package com.obrinia.topology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.jtree.DynamicTreeDemo;
import com.obrinia.topology.jtree.SubNet;
import com.obrinia.topology.model.device.DeviceInputNode;
import com.obrinia.topology.model.device.DeviceNode;
import com.obrinia.topology.view.FigDeviceNode;
import com.obrinia.topology.view.FigDiagramNode;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;
import org.tigris.gef.base.Globals;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;

public class TopologyFilesTest extends TopologyTestSupport {

	/**
	 * Figures on the current editor's layer, in drawing order; the tests index into this list, so
	 * a reopened subnet has its multiplexer at 2 and its edge at 3.
	 */
	private static List<?> contents() {
		return Globals.curEditor().getLayerManager().getContents();
	}

	/**
	 * Tree node of a saved subnet by name, or null once it is gone, as the removal test asserts.
	 */
	private static DefaultMutableTreeNode subnet(String name) {
		return DynamicTree.getInstance().getExistSubnet(name);
	}

	/** A multiplexer related to MUX-A, wired from a satellite input. */
	private static FigDeviceNode wiredMux() throws Exception {
		// The drag runs from the input's BLANK_OUT port to the multiplexer's first port, which
		// draws the edge that a reopened subnet shows again as its fourth figure.
		FigDeviceNode input = place("InputNode", 300, 50);
		FigDeviceNode mux = place("MultiplexerNode", 500, 50);
		relate(mux, "127.0.1.1");
		drag(input.getPortFig(((DeviceInputNode) input.getOwner()).BLANK_OUT).getCenter(),
				mux.getPortFig(((DeviceNode) mux.getOwner()).getPorts().get(0)).getCenter());
		return mux;
	}

	@Test
	public void theViewShowsTreeCanvasTablePaletteAndListsSavedSubnets() throws Exception {
		assertTrue(find(JSplitPane.class, p -> true) != null);
		assertNotNull(find(JTable.class, t -> t.getColumnName(2).equals("descriptor")));
		// The palette is told apart from any other toolbar by having more than ten components.
		assertNotNull(find(JToolBar.class, t -> t.getComponentCount() > 10));
		List<?> figs = contents();
		assertEquals(1, figs.size());
		assertEquals(new Point(10, 10), ((Fig) figs.get(0)).getBounds().getLocation());
		assertEquals("topology", DynamicTree.getInstance().getRootNode().toString());

		wiredMux();
		saveAs("hall");
		// Emptying the root and calling initTree on the event thread rebuilds the tree from the
		// saved files, so "hall" must list MUX-A as read back from disk.
		onEdt(() -> {
			DynamicTree.getInstance().getRootNode().removeAllChildren();
			DynamicTree.getInstance().initTree();
		});
		DefaultMutableTreeNode hall = subnet("hall");
		assertEquals(1, hall.getChildCount());
		assertEquals("MUX-A", ((FigDeviceNode) ((DefaultMutableTreeNode) hall.getChildAt(0))
				.getUserObject()).getDevname());
	}

	@Test
	public void saveWritesARelatedTopologyUnderANewName() throws Exception {
		FigDeviceNode mux = wiredMux();
		saveAs("hall");
		assertTrue(new File("topology/hall.top").exists());
		// The tree node holds the very figure on the canvas, so later edits to it show in the
		// tree.
		assertSame(mux, ((DefaultMutableTreeNode) subnet("hall").getChildAt(0)).getUserObject());
		assertTrue(ResourceInitial.isSave);
		// Saving again with no change only reports that it has already been saved.
		palette("Save");
		answer("Has Saved!!!", "OK");

		// A 10-pixel move counts as a change, so Save asks again and offers to overwrite the
		// current file "hall".
		drag(mux.getCenter(), new Point(mux.getCenter().x + 10, mux.getCenter().y));
		palette("Save");
		answer("Do you want to save", "Yes");
		answer("Do you want to overwrite it", "Yes");
		answer("saved successfully", "OK");

		// A new multiplexer that is not related to any device makes Save stop with a message and
		// leaves isSave false.
		place("MultiplexerNode", 300, 200);
		palette("Save");
		answer("Do you want to save", "Yes");
		answer("related to the exist device", "OK");
		assertFalse(ResourceInitial.isSave);
	}

	@Test
	public void aNewSubnetNameMustBeNonEmptyPlainAndFree() throws Exception {
		wiredMux();
		saveAs("hall");
		palette("New");
		FigDeviceNode mux = place("MultiplexerNode", 300, 50);
		relate(mux, "127.0.1.2");
		palette("Save");
		answer("Do you want to save", "Yes");
		// A name of two spaces gets no message; the name prompt simply opens again, which the next
		// type call relies on.
		type("subnet name", "  ");
		type("subnet name", "a:b");
		answer("special characters", "OK");
		type("subnet name", "a;b");
		answer("special characters", "OK");
		type("subnet name", "hall");
		answer("do not repeat the name", "OK");
		type("subnet name", "lab");
		answer("saved successfully", "OK");
		assertEquals("lab", ResourceInitial.filename);
		// The root now holds both "hall" and "lab".
		assertEquals(2, DynamicTree.getInstance().getRootNode().getChildCount());
	}

	@Test
	public void newOffersToSaveThenLeavesTheLegendAlone() throws Exception {
		place("MultiplexerNode", 300, 50);
		palette("New");
		answer("Do you want to save", "No");
		// The empty task returns once every event queued before it has run, so the canvas is read
		// only after New has finished.
		onEdt(() -> {
		});
		assertEquals(1, contents().size());
		assertTrue(contents().get(0) instanceof FigDiagramNode);
		assertEquals("", ResourceInitial.filename);
	}

	@Test
	public void openDrawsASavedSubnetThatCanBeRelatedAndSavedAgain() throws Exception {
		wiredMux();
		saveAs("hall");
		palette("New");
		palette("Open");
		answer("Do you want to save", "No");
		JFileChooser chooser = find(JFileChooser.class, c -> true);
		// The file chooser starts in the "topology" folder; canonical files are compared so
		// relative and absolute paths match.
		assertEquals(new File("topology").getCanonicalFile(), chooser.getCurrentDirectory()
				.getCanonicalFile());
		onEdt(() -> {
			chooser.setSelectedFile(new File("topology/hall.top").getAbsoluteFile());
			chooser.approveSelection();
		});
		// "hall" is already in the tree, so opening it asks first; after Yes the tree still has a
		// single device under it.
		answer("sub-net info has exist", "Yes");
		onEdt(() -> {
		});
		assertEquals(4, contents().size());
		FigDeviceNode mux = (FigDeviceNode) contents().get(2);
		assertEquals("MUX-A", mux.getDevname());
		// The reopened multiplexer keeps its name MUX-A with status 0, and its edge is connected
		// to a destination port again.
		assertEquals(0, mux.getStatus());
		assertNotNull(((FigEdge) contents().get(3)).getDestPortFig());
		assertEquals(1, subnet("hall").getChildCount());

		relate(mux, "127.0.1.2");
		assertEquals("MUX-B", mux.getDevname());
		palette("Save");
		answer("Do you want to save", "Yes");
		answer("Do you want to overwrite it", "Yes");
		answer("saved successfully", "OK");
		List<SubNet> saved = ResourceInitial.getSubNetsFromFile();
		DeviceNode node = (DeviceNode) saved.get(0).getDevicesAndDiagram().get(2);
		assertEquals("127.0.1.2", node.getFigDeviceNode().getIpaddress());
	}

	@Test
	public void treeRemoveDeletesDevicesAndSubnetsAndOffersTheFile() throws Exception {
		FigDeviceNode mux = wiredMux();
		saveAs("hall");
		DefaultMutableTreeNode device = (DefaultMutableTreeNode) subnet("hall").getChildAt(0);
		onEdt(() -> DynamicTree.getInstance().getTree().setSelectionPath(new TreePath(device
				.getPath())));
		// the removal deselects the device: the tree is changed on the event thread only
		List<Boolean> onEventThread = new ArrayList<Boolean>();
		DynamicTree.getInstance().getTree().addTreeSelectionListener(
				e -> onEventThread.add(SwingUtilities.isEventDispatchThread()));
		click(DynamicTreeDemo.getInstance(), "Remove");
		// Removal runs asynchronously, so the test polls up to 100 times at 50 ms, about 5
		// seconds, until the figure leaves the canvas.
		for (int i = 0; i < 100 && contents().contains(mux); i++) {
			Thread.sleep(50);
		}
		assertFalse(contents().contains(mux));
		// Exactly one selection change is recorded, and it came on the event dispatch thread.
		assertEquals("[true]", onEventThread.toString());
		assertFalse(ResourceInitial.isSave);

		onEdt(() -> DynamicTree.getInstance().getTree().setSelectionPath(new TreePath(
				subnet("hall").getPath())));
		ResourceInitial.isSave = true;
		click(DynamicTreeDemo.getInstance(), "Remove");
		// Removing a whole subnet offers to delete its file; the test then polls until the
		// filename is reset to "".
		answer("delete the saved sub_net", "Yes");
		for (int i = 0; i < 100 && !"".equals(ResourceInitial.filename); i++) {
			Thread.sleep(50);
		}
		assertNull(subnet("hall"));
		assertFalse(new File("topology/hall.top").exists());
		assertEquals("", ResourceInitial.filename);
	}

	@Test
	public void treeClearEmptiesTreeAndCanvasAndOffersTheFiles() throws Exception {
		wiredMux();
		saveAs("hall");
		click(DynamicTreeDemo.getInstance(), "Clear");
		answer("delete the saved files", "Yes");
		onEdt(() -> {
		});
		// Clear leaves no subnet in the tree, only one figure on the canvas and no file in the
		// folder.
		assertEquals(0, DynamicTree.getInstance().getRootNode().getChildCount());
		assertEquals(1, contents().size());
		assertEquals(0, new File("topology").list().length);
	}

	@Test
	public void subnetFilesAreReadWrittenRenamedAndDeleted() throws Exception {
		List<Object> figs = new ArrayList<Object>();
		figs.add("diagram");
		for (String name : new String[] { "a", "b" }) {
			SubNet subnet = new SubNet(name);
			// Both subnets share one list holding a single string, which the file layer can store.
			subnet.setDevicesAndDiagram(figs);
			ResourceInitial.isSave = false;
			// isSave is set to false before each write, and the write runs on the event thread and
			// reports success.
			assertTrue(onEdt(() -> ResourceInitial.lock.writeLayerFigsToFile(name, subnet)));
		}
		assertEquals(2, ResourceInitial.getSubNetsFromFile().size());
		// Forcing "b" to be written as subnet "c" writes c.top and removes b.top.
		ResourceInitial.lock.forceWriteSubnet("b", new SubNet("c"));
		assertTrue(new File("topology/c.top").exists() && !new File("topology/b.top").exists());
		// a rename whose write fails keeps the old file
		SubNet unwritable = new SubNet("d");
		unwritable.getDevicesAndDiagram().add(new Object());
		assertFalse(ResourceInitial.lock.forceWriteSubnet("c", unwritable));
		assertTrue(new File("topology/c.top").exists());
		// clearSubNet deletes one file only, so "c" is left; clear then deletes every file, and
		// reading an empty folder gives null rather than an empty list.
		ResourceInitial.lock.clearSubNet("a");
		List<SubNet> left = ResourceInitial.getSubNetsFromFile();
		assertEquals("c", left.get(0).getName());
		assertEquals(1, left.size());
		ResourceInitial.lock.clear();
		assertNull(ResourceInitial.getSubNetsFromFile());
	}
}
