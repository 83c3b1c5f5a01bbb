/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: a frame listing the bean properties of the selected figure and their values.
 */
package org.tigris.gef.properties.ui;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.tigris.gef.presentation.Fig;

public class TabPropFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private DefaultTableModel _model = new DefaultTableModel(new Object[] { "Property",
			"Value" }, 0);

	public TabPropFrame() {
		super("Properties");
		add(new JScrollPane(new JTable(_model)));
		setSize(350, 450);
	}

	public void select(Fig f) {
		_model.setRowCount(0);
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(f.getClass(), Object.class)
					.getPropertyDescriptors()) {
				if (pd.getReadMethod() != null) {
					_model.addRow(new Object[] { pd.getName(), pd.getReadMethod().invoke(f) });
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
