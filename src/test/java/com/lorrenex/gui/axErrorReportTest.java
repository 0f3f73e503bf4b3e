package com.lorrenex.gui;

import static com.lorrenex.trans.mapgui.axTestKit.await;
import static com.lorrenex.trans.mapgui.axTestKit.click;
import static com.lorrenex.trans.mapgui.axTestKit.dialog;
import static com.lorrenex.trans.mapgui.axTestKit.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.lorrenex.trans.mapgui.axTestKit;

import javax.mail.internet.MimeMessage;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The error report that every window offers, e-mailed through the relay that the hosts file
 * points at this machine.
 */
public class axErrorReportTest {
	@Test
	public void sendMailsTheReportAndCloses() throws Exception {
		final JFrame owner = axTestKit.editor("");
		GreenMail mail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		mail.start();
		try {
			SwingUtilities.invokeLater(() -> axExceptionHandler.show(owner, new IllegalStateException("Disk full")));
			click(dialog("Application Error"), "Show More Details");
			final axDlgErrorMsg details = (axDlgErrorMsg) dialog("Error Message");
			onEdt(() -> details.areaMessage2.setText("It happened on save."));
			click(details, "Send");
			await(() -> details.isShowing() ? "details dialog open" : "");
			MimeMessage[] sent = mail.getReceivedMessages();
			assertEquals(1, sent.length);
			String body = GreenMailUtil.getBody(sent[0]);
			assertTrue(body, body.contains("Message: Disk full") && body.contains("User Message: It happened on save.") && body.contains("IllegalStateException"));
		} finally {
			mail.stop();
		}
		SwingUtilities.invokeLater(() -> axExceptionHandler.show(owner, new IllegalStateException("Disk full")));
		click(dialog("Application Error"), "Show More Details");
		axDlgErrorMsg details = (axDlgErrorMsg) dialog("Error Message");
		click(details, "Send");
		click(dialog("Message"), "OK");
		assertTrue(details.isShowing());
		click(details, "Close");
		owner.dispose();
	}
}
