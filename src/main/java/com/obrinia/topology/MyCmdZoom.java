/*
 * Zoom command that records each scale change in out_in, which all instances share, and uses it to
 * cap further zooming.
 */
package com.obrinia.topology;

import java.awt.event.ActionEvent;

import org.tigris.gef.base.CmdZoom;

public class MyCmdZoom extends CmdZoom {

	private static final long serialVersionUID = 1L;

	private static double out_in = 1.0;
	private double magnitude;

	public MyCmdZoom(double magnitude) {
		super(magnitude);
		this.magnitude = magnitude;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Starting from 1.0 with magnitude 0.5, the first press sets out_in to 0.5. Later
		// zoom-outs are ignored while out_in stays below 1, and zoom-ins stop once it passes 1.5.
		if (((out_in < 1)&&(magnitude < 1)) || ((out_in > 1.5)&&(magnitude >= 1)))
			return;
		out_in = out_in * magnitude;
		super.actionPerformed(ae);
	}
}
