/*
 * Swing timer that, once started, gives one device figure's outline a random color every second
 * and redraws it. setNode must be called before the first tick, and stopHighLight detaches the
 * listener as well as stopping the timer.
 */
package com.obrinia.topology.util;

import com.obrinia.topology.view.FigDeviceNode;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.Timer;

public class HighLight extends Timer implements ActionListener {

	private static final long serialVersionUID = 1L;

	private FigDeviceNode node;

	public HighLight() {
		super(1000, null);
		this.addActionListener(this);
	}

	public void setNode(FigDeviceNode node) {
		this.node = node;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Random r = new Random();
		// Each channel is drawn from 0 to 254.
		node.setLineColor(new Color(r.nextInt(255),
				r.nextInt(255), r.nextInt(255)));
		node.redraw();
	}

	public void stopHighLight() {
		this.removeActionListener(this);
		this.stop();
		
	}

}
