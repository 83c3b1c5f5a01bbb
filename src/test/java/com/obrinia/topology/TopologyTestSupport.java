package com.obrinia.topology;

import static org.junit.Assert.assertNotNull;

import cn.com.pbi.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.topology.jtree.DynamicTree;
import com.obrinia.topology.util.GEFUtil;
import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.tigris.gef.base.Globals;
import org.tigris.gef.presentation.Fig;

/**
 * Starts the editor in the host stand-in's frame, as its main does, and works it as a user does:
 * palette buttons, mouse events on the canvas, popup menus and the dialogs they open.
 */
public abstract class TopologyTestSupport {

	@BeforeClass
	public static void startEditor() throws Exception {
		if (AgentsMgrUIFrame2.mainFrame == null) {
			AgentsMgrUIFrame2.start();
		}
	}

	@Before
	public void emptyEditor() throws Exception {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog) {
				onEdt(() -> w.dispose());
			}
		}
		File[] saved = new File("topology").listFiles();
		for (int i = 0; saved != null && i < saved.length; i++) {
			saved[i].delete();
		}
		onEdt(() -> {
			GEFUtil.paint();
			ResourceInitial.filename = "";
			ResourceInitial.isSave = true;
			FigDeviceNode.agents.clear();
			DynamicTree.getInstance().getRootNode().removeAllChildren();
			DynamicTree.getInstance().getTreeModel().reload();
		});
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static <T> T onEdt(Callable<T> c) throws Exception {
		FutureTask<T> task = new FutureTask<T>(c);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	/**
	 * Runs on the event thread without waiting, for steps that open a modal dialog.
	 */
	public static FutureTask<Void> later(Runnable r) {
		FutureTask<Void> task = new FutureTask<Void>(r, null);
		SwingUtilities.invokeLater(task);
		return task;
	}

	public static void finish(FutureTask<Void> task) throws Exception {
		task.get(20, TimeUnit.SECONDS);
		onEdt(() -> {
		});
	}

	/**
	 * Waits for a showing component of the type that passes the test.
	 */
	public static <T extends Component> T find(Class<T> type, Predicate<T> test) throws Exception {
		for (int i = 0; i < 200; i++) {
			List<T> found = onEdt(() -> {
				List<T> all = new ArrayList<T>();
				for (Window w : Window.getWindows()) {
					collect(w, type, test, all);
				}
				return all;
			});
			if (!found.isEmpty()) {
				return found.get(found.size() - 1);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	private static <T extends Component> void collect(Component c, Class<T> type,
			Predicate<T> test, List<T> all) {
		if (type.isInstance(c) && c.isShowing() && test.test(type.cast(c))) {
			all.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, test, all);
			}
		}
	}

	/**
	 * The showing dialog whose message or title contains the text.
	 */
	public static JDialog dialog(String text) throws Exception {
		return find(JDialog.class, d -> d.getTitle().contains(text) || contains(d, text));
	}

	private static boolean contains(Container c, String text) {
		for (Component child : c.getComponents()) {
			if ((child instanceof JOptionPane
					&& String.valueOf(((JOptionPane) child).getMessage()).contains(text))
					|| (child instanceof JLabel && String.valueOf(((JLabel) child).getText())
							.contains(text))
					|| (child instanceof Container && contains((Container) child, text))) {
				return true;
			}
		}
		return false;
	}

	public static void click(Container in, String buttonText) throws Exception {
		List<AbstractButton> buttons = new ArrayList<AbstractButton>();
		onEdt(() -> collect(in, AbstractButton.class, b -> buttonText.equals(b.getText())
				|| buttonText.equals(b.getActionCommand()), buttons));
		assertNotNull(buttonText, buttons.isEmpty() ? null : buttons.get(0));
		later(() -> buttons.get(0).doClick());
	}

	/**
	 * Waits for the dialog that shows the text and presses its button.
	 */
	public static void answer(String text, String button) throws Exception {
		click(dialog(text), button);
	}

	/**
	 * Types the text into the input dialog that shows the message and presses OK.
	 */
	public static void type(String message, String text) throws Exception {
		JDialog d = dialog(message);
		JTextField field = find(JTextField.class, f -> SwingUtilities.isDescendingFrom(f, d));
		onEdt(() -> field.setText(text));
		click(d, "OK");
	}

	public static void palette(String name) throws Exception {
		click(TopologyOpenApplication.getInstance().getTopologyPanel().getToolBar(), name);
		onEdt(() -> {
		});
	}

	/**
	 * Dispatches a mouse event to the canvas at diagram coordinates (the scale is 1); returns
	 * when it is handled or has opened a modal dialog.
	 */
	public static void mouse(int id, int x, int y, int count, int button) throws Exception {
		JComponent canvas = Globals.curEditor().getJComponent();
		int mask = button == MouseEvent.BUTTON1 ? MouseEvent.BUTTON1_DOWN_MASK : 0;
		later(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(),
				id == MouseEvent.MOUSE_CLICKED || id == MouseEvent.MOUSE_RELEASED ? 0 : mask,
				x, y, count, false, button)));
		onEdt(() -> {
		});
	}

	public static void clickAt(Point p, int count, int button) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, p.x, p.y, count, button);
		mouse(MouseEvent.MOUSE_RELEASED, p.x, p.y, count, button);
		mouse(MouseEvent.MOUSE_CLICKED, p.x, p.y, count, button);
	}

	public static void drag(Point from, Point to) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, from.x, from.y, 1, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, (from.x + to.x) / 2, (from.y + to.y) / 2, 0,
				MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_DRAGGED, to.x, to.y, 0, MouseEvent.BUTTON1);
		mouse(MouseEvent.MOUSE_RELEASED, to.x, to.y, 1, MouseEvent.BUTTON1);
	}

	/**
	 * Presses the palette button, then clicks the canvas there; returns the figure placed.
	 */
	public static FigDeviceNode place(String button, int x, int y) throws Exception {
		palette(button);
		clickAt(new Point(x, y), 1, MouseEvent.BUTTON1);
		return (FigDeviceNode) Globals.curEditor().hit(x, y);
	}

	/**
	 * Right-clicks the figure and picks the popup menu item.
	 */
	public static FutureTask<Void> popup(Fig fig, String item) throws Exception {
		clickAt(fig.getCenter(), 1, MouseEvent.BUTTON3);
		AbstractButton menuItem = find(AbstractButton.class, b -> item.equals(b.getText()));
		return later(() -> menuItem.doClick());
	}

	/**
	 * Relates the figure to the managed device with this IP through the popup's dialog.
	 */
	public static void relate(Fig fig, String ip) throws Exception {
		FutureTask<Void> task = popup(fig, "Related to the device");
		JList<?> list = find(JList.class, l -> SwingUtilities.getWindowAncestor(l) instanceof JDialog);
		onEdt(() -> list.setSelectedValue(
				cn.com.pbi.netmgr.local.resource.ResourceManager.agentDelegates.get(ip), false));
		click(SwingUtilities.getWindowAncestor(list), "ok");
		finish(task);
	}

	/**
	 * Saves through the palette's Save under a new subnet name.
	 */
	public static void saveAs(String name) throws Exception {
		palette("Save");
		answer("Do you want to save", "Yes");
		type("subnet name", name);
		answer("saved successfully", "OK");
		onEdt(() -> {
		});
	}
}
