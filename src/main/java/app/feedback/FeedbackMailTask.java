/*
 * Sends a feedback mail in the background while a progress dialog that can't be cancelled is
 * shown. AsyncTask calls onPreExecute on the UI thread to open the dialog, then doInBackground
 * runs sendMail off that thread. Then onPostExecute hands over to onSendFinished, which closes the
 * dialog and shows a success toast unless sendFailed was set. Mode 0 picks the bug-report texts
 * for the dialog and toast, and any other mode picks the general message texts; the mail itself is
 * built the same way in both.
 */
package app.feedback;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import in.obrirex.solarcalc.R;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public final class FeedbackMailTask extends AsyncTask {
    /**
     * Assigned in onPreExecute and dismissed in onSendFinished; it is set before use only because
     * AsyncTask runs those steps in that order.
     */
    public ProgressDialog progressDialog;
    public final int mode;
    public final Context context;
    public final String userName;
    public final String userEmail;
    public final String subject;
    public final String body;
    /**
     * Set by sendMail on the background thread when sending throws, and read afterwards in
     * onSendFinished to hold back the success toast.
     */
    private boolean sendFailed;

    public FeedbackMailTask(Context context, String userName, String userEmail, String subject, String body, int mode) {
        this.mode = mode;
        this.context = context;
        this.userName = userName;
        this.userEmail = userEmail;
        this.subject = subject;
        this.body = body;
    }

    /**
     * Both branches build and send the same message. A MessagingException is printed and recorded, so
     * onPostExecute skips the success toast.
     */
    public final void sendMail() {
        Message.RecipientType ccType = Message.RecipientType.CC;
        Message.RecipientType toType = Message.RecipientType.TO;
        int mode = this.mode;
        String body = this.body;
        String subject = this.subject;
        String email = userEmail;
        String name = userName;
        switch (mode) {
            case 0:
                Properties properties = new Properties();
                // SMTP over SSL on port 465: connections go through the SSL socket factory, and
                // with fallback false they don't drop to a plain socket.
                properties.put("mail.smtp.host", "smtp.gmail.com");
                properties.put("mail.smtp.socketFactory.port", "465");
                properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                // auth true makes the session ask the authenticator below for credentials when
                // connecting.
                properties.put("mail.smtp.auth", "true");
                properties.put("mail.smtp.port", "465");
                properties.setProperty("mail.transport.protocol", "smtp");
                properties.put("mail.smtp.socketFactory.fallback", "false");
                // quitwait false closes the connection without waiting for the server's reply to
                // QUIT.
                properties.setProperty("mail.smtp.quitwait", "false");
                GmailAuthenticator authenticator = new GmailAuthenticator();
                Session session = Session.getInstance(properties, authenticator);
                try {
                    MimeMessage message = new MimeMessage(session);
                    message.setText(name);
                    // Strict parsing throws AddressException, a MessagingException, on a malformed
                    // address, which ends in the catch; an empty string parses to no addresses, so
                    // toString returns null and the Reply-To header is removed.
                    String replyTo = InternetAddress.toString(InternetAddress.parse(email, true));
                    if (replyTo == null) {
                        message.removeHeader("Reply-To");
                    } else {
                        message.setHeader("Reply-To", replyTo);
                    }
                    String email2 = "support@developer.example";
                    InternetAddress addressTo = new InternetAddress(email2);
                    // The mail always goes To one fixed address with a CC to a second one; the
                    // user's address appears only as the Reply-To.
                    message.addRecipient(toType, addressTo);
                    String email3 = "team@developer.example";
                    InternetAddress addressCC = new InternetAddress(email3);
                    message.addRecipient(ccType, addressCC);
                    message.setSubject(subject);
                    message.setText(body);
                    // Transport.send connects, sends and closes using the session's properties,
                    // and throws MessagingException on any failure there.
                    Transport.send(message);
                    return;
                } catch (MessagingException mexp) {
                    mexp.printStackTrace();
                    // The only record of the failure; the task still completes normally and
                    // returns null.
                    sendFailed = true;
                    return;
                }
            default:
                properties = new Properties();
                properties.put("mail.smtp.host", "smtp.gmail.com");
                properties.put("mail.smtp.socketFactory.port", "465");
                properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
                properties.put("mail.smtp.auth", "true");
                properties.put("mail.smtp.port", "465");
                properties.setProperty("mail.transport.protocol", "smtp");
                properties.put("mail.smtp.socketFactory.fallback", "false");
                properties.setProperty("mail.smtp.quitwait", "false");
                authenticator = new GmailAuthenticator();
                session = Session.getInstance(properties, authenticator);
                try {
                    MimeMessage message = new MimeMessage(session);
                    message.setText(name);
                    String replyTo = InternetAddress.toString(InternetAddress.parse(email, true));
                    if (replyTo == null) {
                        message.removeHeader("Reply-To");
                    } else {
                        message.setHeader("Reply-To", replyTo);
                    }
                    String email2 = "support@developer.example";
                    InternetAddress addressTo = new InternetAddress(email2);
                    message.addRecipient(toType, addressTo);
                    String email3 = "team@developer.example";
                    InternetAddress addressCC = new InternetAddress(email3);
                    message.addRecipient(ccType, addressCC);
                    message.setSubject(subject);
                    message.setText(body);
                    Transport.send(message);
                } catch (MessagingException mexp) {
                    mexp.printStackTrace();
                    sendFailed = true;
                }
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Both modes send the same way; the mode matters only in the UI callbacks.
                sendMail();
                return null;
            default:
                sendMail();
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // doInBackground always returns null, so the cast to Void can't fail.
                onSendFinished((Void) result);
                return;
            default:
                onSendFinished((Void) result);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                super.onPreExecute();
                String title = "";
                String text = context.getString(R.string.sending_but_please_wait);
                // cancelable false keeps the back key from closing the dialog, so it stays until
                // onSendFinished dismisses it.
                ProgressDialog dialog = ProgressDialog.show(context, title, text, false, false);
                progressDialog = dialog;
                dialog = progressDialog;
                dialog.show();
                return;
            default:
                super.onPreExecute();
                String messageTitle = "";
                String messageText = context.getString(R.string.sending_message_please_wait);
                // Same as mode 0 except for the sending_message_please_wait text.
                ProgressDialog messageDialog = ProgressDialog.show(context, messageTitle, messageText, false, false);
                progressDialog = messageDialog;
                messageDialog = progressDialog;
                messageDialog.show();
                return;
        }
    }

    public final void onSendFinished(Void result) {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                super.onPostExecute(result);
                // Dismissing needs the dialog from onPreExecute; a failed send closes it with no
                // toast at all.
                this.progressDialog.dismiss();
                if (!sendFailed) {
                    Toast.makeText(context, R.string.bug_received_successfully_thank_you, Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            default:
                super.onPostExecute(result);
                this.progressDialog.dismiss();
                // Only this branch loads the text first; the toast itself still depends on
                // sendFailed.
                String msg = context.getString(R.string.message_sent_successfully);
                if (!sendFailed) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                            .show();
                }
                return;
        }
    }


}
