/*
 * Shows a 0 to 100 progress bar in a small dialog titled Removing, centred on its owner frame, and
 * moves the bar on each "progress" property change it hears, such as a SwingWorker fires.
 */
package com.obrinia.topology.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
 * Shows a worker's progress while the tree's selection is removed.
 */
public class ProgressDialog extends JDialog implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	private JProgressBar progressBar = new JProgressBar(0, 100);

	public ProgressDialog(JFrame owner) {
		super(owner, "Removing");
		progressBar.setStringPainted(true);
		add(progressBar);
		setSize(300, 70);
		setLocationRelativeTo(owner);
	}

	public void setVisible() {
		setVisible(true);
	}

	/**
	 * Events with any other property name, such as a worker's state changes, leave the bar as it
	 * is.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if ("progress".equals(evt.getPropertyName())) {
			progressBar.setValue((Integer) evt.getNewValue());
		}
	}
}
