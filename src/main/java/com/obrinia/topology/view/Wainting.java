/*
 * Shows a window owned by the given frame, with a wait message and an icon looked up by file name,
 * centered over the DynamicTree instance. The window is visible once constructed, and the caller
 * must dispose of it.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.jtree.DynamicTree;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

import org.tigris.gef.util.ResourceLoader;

public class Wainting extends JWindow {
	private static final long serialVersionUID = 1L;

	public Wainting(String filename, JFrame f) {
		super(f);
		JLabel l = new JLabel("Please, waiting ... ...");
		l.setIcon(ResourceLoader.lookupIconResource(filename));
		getContentPane().add(l, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(DynamicTree.getInstance());
		setVisible(true);
	}
}
