/*
 * Stand-in for Tigris GEF (not served by any registry here), written from this project's calls to
 * it: prints the current editor's diagram after the print dialog.
 */
package org.tigris.gef.base;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

public class CmdPrint extends Cmd implements Printable {
	private static final long serialVersionUID = 1L;

	public CmdPrint() {
		super("Print");
	}

	@Override
	public void doIt() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		try {
			if (job.printDialog()) {
				job.print();
			}
		} catch (PrinterException e) {
			Globals.showStatus("Print failed: " + e.getMessage());
		}
	}

	/**
	 * One page: the diagram in the page's printable area.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;
		g2.translate(pf.getImageableX(), pf.getImageableY());
		Globals.curEditor().getLayerManager().getActiveLayer().paint(g2);
		return PAGE_EXISTS;
	}

	@Override
	public void undoIt() {
	}
}
