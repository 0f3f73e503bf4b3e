/*
 * Sends one plain-text email through an SMTP host. The server, sender and recipient start as
 * built-in defaults and can be replaced through the setters before calling send. send builds a
 * session, addresses, subject, date and body, then hands the message to the transport. Any failure
 * along the way is reported as false rather than thrown.
 */
package com.lorrenex.gui;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Error reporting utility.  Sends an error notification by email
 * for problem analysis through the configured mail relay.
 *
 * Usage:
 *
 * axEmailNotification ax = new axEmailNotification();
 * ax.send("Subject","Body");
 */


public class axEmailNotification 
{
    /**
     * The same default address serves as both sender and recipient.
     */
    private String m_mailServer = "mail.vendor.example";
    private String m_fromAddress = "report@vendor.example";
    private String m_toAddress = "report@vendor.example";


    public void setMailServer(String mailServer)
    {
        m_mailServer = mailServer;
    }


    public void setFromAddress(String from)
    {
        m_fromAddress = from;
    }


    public void setToAddress(String to)
    {
        m_toAddress = to;
    }


    public boolean send(String title,String body)
    {
        try
        {
			Properties props = new Properties();
			props.put("mail.smtp.host", m_mailServer);
			// A session with no authenticator, so the host must accept unauthenticated mail.
			Session session = Session.getInstance(props, null);
	
			// from whom
			MimeMessage mimeMessage = new MimeMessage(session);
			mimeMessage.setFrom(new InternetAddress(m_fromAddress));
	
			// to whom
			InternetAddress[] address = {new InternetAddress(m_toAddress)};
			mimeMessage.setRecipients(Message.RecipientType.TO, address);
	
			
			// subject
			mimeMessage.setSubject(title);
	
			// date
			mimeMessage.setSentDate(new Date());	
			
			// content
			mimeMessage.setText(body);
			
			// Runs synchronously, so the caller waits for the whole SMTP exchange.
			Transport.send(mimeMessage);     
			
           return true;
        }
        catch (Exception e)
        {
            // Any exception, including a malformed address or a failed connection, is printed to
            // standard error and reported only as false.
            System.err.println(e.getMessage());
            return false;
        }
    }


}
