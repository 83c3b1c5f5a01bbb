/*
 * Draws a fixed legend box of port types: a 210 by 160 frame with an input section of labelled
 * colored circles and an output section of labelled colored squares. Most marker colors come from
 * the color constants of DeviceNode. All child figures are built and added in the constructor at
 * absolute positions, and then the node is locked. The node offers no pop-up actions and accepts
 * an owner only if it is a DiagramNode.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.DiagramNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigNode;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.presentation.FigText;

public class FigDiagramNode extends FigNode {
	private static final long serialVersionUID = 1L;

	/**
	 * Input-port markers: c1 to c4 form the first input row and c5 to c8 the second. Transient, so
	 * Java serialization skips them.
	 */
	private transient FigCircle c1, c2, c3, c4, c5, c6, c7, c8;

	/**
	 * r1 is the outer frame; r2 to r5 and r6 to r9 are the two rows of output-port markers.
	 */
	private transient FigRect r1, r2, r3, r4, r5, r6, r7, r8, r9;

	/**
	 * t1 and t2 are the section headings; t3 to t6 and e1 to e4 label the input markers, and t7 to
	 * t9, t0 and e5 to e8 label the output markers.
	 */
	private transient FigText t1, t2, t3, t4, t5, t6, t7, t8, t9, t0, e1, e2, e3,
			e4, e5, e6, e7, e8;

	public FigDiagramNode() {
		super();
		// Every child has a hard-coded position, so a resize would not reflow the legend.
		setResizable(false);

		// The frame covers the whole legend area and is added first, so the other figures sit on
		// top of it.
		r1 = new FigRect(0, 0, 210, 160);
		t1 = new FigText(6, 1, 48, 23);
		t1.setText("input port:");
		t1.setFontSize(12);
		t1.setLineWidth(0);
		t3 = new FigText(6, 26, 24, 23);
		t3.setText("ASI:");
		t3.setFontSize(12);
		t3.setLineWidth(0);
		// Each marker sits 33 px right of its label's x and 9 px below its top: label at (6,26)
		// gives a circle at (39,35), and the last column at x 189 plus 8 ends at 197, inside the
		// 210 frame.
		c1 = new FigCircle(39, 35, 8, 8);
		c1.setFillColor(DeviceNode.ASI_COLOR);
		t4 = new FigText(56, 26, 24, 23);
		t4.setText("AV:");
		t4.setFontSize(12);
		t4.setLineWidth(0);
		c2 = new FigCircle(89, 35, 8, 8);
		c2.setFillColor(DeviceNode.AV_COLOR);
		t5 = new FigText(106, 26, 24, 23);
		t5.setText("SPI:");
		t5.setFontSize(12);
		t5.setLineWidth(0);
		c3 = new FigCircle(139, 35, 8, 8);
		c3.setFillColor(DeviceNode.SPI_COLOR);
		t6 = new FigText(156, 26, 24, 23);
		t6.setText("DS3:");
		t6.setFontSize(12);
		t6.setLineWidth(0);
		c4 = new FigCircle(189, 35, 8, 8);
		c4.setFillColor(DeviceNode.DS3_COLOR);
		e1 = new FigText(6, 51, 24, 23);
		e1.setText("Q(s):");
		e1.setFontSize(12);
		e1.setLineWidth(0);
		c5 = new FigCircle(39, 60, 8, 8);
		c5.setFillColor(DeviceNode.QPSK_s_COLOR);
		e2 = new FigText(56, 51, 24, 23);
		e2.setText("Q(t):");
		e2.setFontSize(12);
		e2.setLineWidth(0);
		c6 = new FigCircle(89, 60, 8, 8);
		c6.setFillColor(DeviceNode.QPSK_t_COLOR);
		e3 = new FigText(106, 51, 24, 23);
		e3.setText("Q(c):");
		e3.setFontSize(12);
		e3.setLineWidth(0);
		c7 = new FigCircle(139, 60, 8, 8);
		c7.setFillColor(DeviceNode.QPSK_c_COLOR);
		e4 = new FigText(156, 51, 24, 23);
		e4.setText("IP:");
		e4.setFontSize(12);
		e4.setLineWidth(0);
		c8 = new FigCircle(189, 60, 8, 8);
		c8.setFillColor(DeviceNode.IP_COLOR);

		// The output section repeats the input grid 75 px lower (heading at y 76, rows at 101 and
		// 126), with 6 px squares instead of 8 px circles.
		t2 = new FigText(6, 76, 48, 23);
		t2.setText("output port:");
		t2.setFontSize(12);
		t2.setLineWidth(0);
		t7 = new FigText(6, 101, 24, 23);
		t7.setText("ASI:");
		t7.setFontSize(12);
		t7.setLineWidth(0);
		r2 = new FigRect(39, 110, 6, 6);
		r2.setFillColor(DeviceNode.ASI_COLOR);
		t8 = new FigText(56, 101, 24, 23);
		t8.setText("AV:");
		t8.setFontSize(12);
		t8.setLineWidth(0);
		r3 = new FigRect(89, 110, 6, 6);
		r3.setFillColor(DeviceNode.AV_COLOR);
		t9 = new FigText(106, 101, 24, 23);
		t9.setText("SPI:");
		t9.setFontSize(12);
		t9.setLineWidth(0);
		r4 = new FigRect(139, 110, 6, 6);
		r4.setFillColor(Color.BLUE);
		t0 = new FigText(156, 101, 24, 23);
		t0.setText("DS3:");
		t0.setFontSize(12);
		t0.setLineWidth(0);
		r5 = new FigRect(189, 110, 6, 6);
		r5.setFillColor(DeviceNode.DS3_COLOR);
		e5 = new FigText(6, 126, 24, 23);
		e5.setText("Q(s):");
		e5.setFontSize(12);
		e5.setLineWidth(0);
		r6 = new FigRect(39, 135, 6, 6);
		r6.setFillColor(DeviceNode.QPSK_s_COLOR);
		e6 = new FigText(56, 126, 24, 23);
		e6.setText("Q(t):");
		e6.setFontSize(12);
		e6.setLineWidth(0);
		r7 = new FigRect(89, 135, 6, 6);
		r7.setFillColor(DeviceNode.QPSK_t_COLOR);
		e7 = new FigText(106, 126, 24, 23);
		e7.setText("Q(c):");
		e7.setFontSize(12);
		e7.setLineWidth(0);
		r8 = new FigRect(139, 135, 6, 6);
		r8.setFillColor(DeviceNode.QPSK_c_COLOR);
		e8 = new FigText(156, 126, 24, 23);
		e8.setText("IP:");
		e8.setFontSize(12);
		e8.setLineWidth(0);
		r9 = new FigRect(189, 135, 6, 6);
		r9.setFillColor(DeviceNode.IP_COLOR);

		this.addFig(r1);

		this.addFig(t1);

		this.addFig(t2);
		this.addFig(t3);
		this.addFig(c1);
		this.addFig(t4);
		this.addFig(c2);
		this.addFig(t5);
		this.addFig(c3);
		this.addFig(t6);
		this.addFig(c4);

		this.addFig(t7);
		this.addFig(r2);
		this.addFig(t8);
		this.addFig(r3);
		this.addFig(t9);
		this.addFig(r4);
		this.addFig(t0);
		this.addFig(r5);

		this.addFig(c5);
		this.addFig(c6);
		this.addFig(c7);
		this.addFig(c8);
		this.addFig(r6);
		this.addFig(r7);
		this.addFig(r8);
		this.addFig(r9);
		this.addFig(e1);
		this.addFig(e2);
		this.addFig(e3);
		this.addFig(e4);
		this.addFig(e5);
		this.addFig(e6);
		this.addFig(e7);
		this.addFig(e8);
		this.setLocked(true);
	}

	/**
	 * A new empty vector on each call, so a right-click offers no actions.
	 */
	public Vector getPopUpActions(MouseEvent me) {
		Vector<Object> popUpActions = new Vector<Object>();
		return popUpActions;
	}

	/**
	 * Any other owner type is ignored without error, and the current owner stays in place.
	 */
	public void setOwner(Object own) {
		if (!(own instanceof DiagramNode))
			return;
		super.setOwner(own);
	}

	public String toString() {
		return "Diagram";
	}

}
