/*
 * Shows a property frame for the current selection. The frame is created on first use and kept by
 * this command instance for later runs. A frame that is already visible is brought to the front;
 * otherwise it is shown. The frame appears even when there is no editor. It is pointed at a figure
 * only when exactly one figure is selected.
 */
package com.obrinia.topology;

import java.util.Vector;

import org.tigris.gef.base.Cmd;
import org.tigris.gef.base.Globals;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.properties.ui.TabPropFrame;

public class CmdShowProperty extends Cmd {

	private static final long serialVersionUID = 1L;

	public CmdShowProperty() {
		super("ShowProperty");
	}

	TabPropFrame tabpropframe;

	@Override
	public void undoIt() {
	}

	@Override
	public void doIt() {
		if (tabpropframe == null) {
			tabpropframe = new TabPropFrame();
		}
		if (tabpropframe.isVisible() == true) {
			tabpropframe.toFront();
		} else {
			tabpropframe.setVisible(true);
		}
		if(Globals.curEditor() == null){
			return;
		}
		Vector<?> figs = Globals.curEditor().getSelectionManager().getFigs();
		if (figs.size() == 1) {
			Fig f = (Fig) figs.elementAt(0);
			propertySheetSubject(f);
		}
	}

	public void propertySheetSubject(Fig f) {
		if (tabpropframe != null) {
			tabpropframe.select(f);
		}

	}
}
