/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: the editor's usual mode. A press selects the figure under the mouse (or, on a port, starts
 * an edge) and passes to ModeDrag until the release; a right click shows the figure's popup
 * menu; clicks reach figures that listen for them.
 */
package org.tigris.gef.base;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigNode;

public class ModeSelect extends Mode {

	@Override
	public void mousePressed(MouseEvent e) {
		Fig f = editor.hit(e.getX(), e.getY());
		SelectionManager sm = editor.getSelectionManager();
		if (e.getButton() == MouseEvent.BUTTON3) {
			if (f != null) {
				sm.select(f);
				showPopup(f, e);
			}
			return;
		}
		Fig port = (f instanceof FigNode) ? ((FigNode) f).hitPort(e.getX(), e.getY()) : null;
		if (f == null) {
			sm.deselectAll();
		} else if (port == null) {
			sm.select(f);
		}
		if (f instanceof MouseListener) {
			((MouseListener) f).mousePressed(e);
		}
		editor.mode(new ModeDrag(port == null ? null : (FigNode) f, port, e.getX(), e.getY()));
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Fig f = editor.hit(e.getX(), e.getY());
		if (f instanceof MouseListener) {
			((MouseListener) f).mouseClicked(e);
		}
	}

	private void showPopup(Fig f, MouseEvent e) {
		JPopupMenu menu = new JPopupMenu();
		for (Object item : f.getPopUpActions(e)) {
			if (item instanceof JMenuItem) {
				menu.add((JMenuItem) item);
			} else if (item instanceof Action) {
				menu.add((Action) item);
			}
		}
		if (menu.getComponentCount() > 0) {
			menu.show(editor.getJComponent(), (int) (e.getX() * editor.getScale()),
					(int) (e.getY() * editor.getScale()));
		}
	}
}
