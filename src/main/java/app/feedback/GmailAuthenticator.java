package app.feedback;

import i3.h_2;

/**
 * The mail session in FeedbackMailTask is built with this authenticator. It adds no members.
 */
public final class GmailAuthenticator extends h_2 {

}
