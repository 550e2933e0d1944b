package app.feedback;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * The mail session in FeedbackMailTask is built with this authenticator. The account's password is
 * not in the code: the session's default user name is given with an empty password.
 */
public final class GmailAuthenticator extends Authenticator {

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(getDefaultUserName(), "");
    }

}
