/*
 * Drives the contact page and the bug report form under Robolectric and checks the intents,
 * toasts, snackbar and mail they produce. The first test clicks each contact link and reads the
 * intents from the activity's shadow in click order. The second fills the form one field at a time
 * to reach each validation toast, then the offline snackbar. The third starts a local GreenMail
 * SMTPS server on port 465, sends a report and inspects the received message, then sends again
 * with the server stopped and expects no toast.
 */
package in.obrirex.solarcalc.Contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import in.obrirex.solarcalc.R;
import in.obrirex.solarcalc.Screens;

import jakarta.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Contact page; the bug report checked and mailed over SMTPS to smtp.gmail.com:465 (GreenMail here). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ContactScreensTest {

    @Test
    public void contactMailsOrOpensTheWebPageWithoutTheApp() {
        ContactusActivity contact = Screens.open(ContactusActivity.class);
        contact.findViewById(R.id.contact_email).performClick();
        // The email link starts a wrapping intent, so the mailto intent is read from its
        // EXTRA_INTENT rather than from the started intent itself.
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI is percent-encoded, with @ as %40 and spaces as %20. Only this prefix is
        // asserted, so anything after the subject may vary.
        assertTrue(mail.getData().toString().startsWith("mailto:support%40developer.example?subject=Suggestion%20for%20SolarCalc%20PRO%20app"));

        // no Facebook app: the profile opens in the browser
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // A browser activity that handles https VIEW intents is registered, and
        // checkActivities(true) makes startActivity throw for any intent no activity resolves. So
        // the profile link must fall back to an https URL to be started at all.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(contact.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(contact.getPackageManager()).addIntentFilterForActivity(browser, web);
        // The check is set on the application, so it stays on for the store link below as well.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        contact.findViewById(R.id.contact_facebook).performClick();
        assertEquals("https://www.facebook.com/exampledeveloper", shadowOf(contact).getNextStartedActivity().getDataString());
        contact.findViewById(R.id.contact_store).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=in.obrirex.solarcalc", shadowOf(contact).getNextStartedActivity().getDataString());
    }

    @Test
    public void bugReportChecksItsFields() {
        BugReportForm form = Screens.open(BugReportForm.class);
        // With every field empty, the name check runs first and its toast is the one shown.
        form.findViewById(R.id.send_report).performClick();
        assertEquals(form.getString(R.string.name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        form.nameInput.setText("Asha");
        // "asha@mail" gets the same toast as an empty email, so an address without a dotted domain
        // is rejected.
        form.emailInput.setText("asha@mail");
        form.findViewById(R.id.send_report).performClick();
        assertEquals(form.getString(R.string.email_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        form.emailInput.setText("asha@mail.example");
        // The short message "crash" is rejected as if it were empty, while "crash on open" below
        // passes.
        form.messageInput.setText("crash");
        form.findViewById(R.id.send_report).performClick();
        assertEquals(form.getString(R.string.message_cannot_be_empty), ShadowToast.getTextOfLatestToast());

        form.messageInput.setText("crash on open");
        // With no active network info the form treats the device as offline, so the send shows a
        // snackbar instead of mailing.
        shadowOf((ConnectivityManager) form.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        form.findViewById(R.id.send_report).performClick();
        Screens.idle(100);
        TextView bar = form.findViewById(R.id.snackbar_text);
        assertEquals(form.getString(R.string.no_network_check_wifi_mobile_data), bar.getText().toString());
    }

    @Test
    public void bugReportIsMailed() throws Exception {
        // GreenMail reads its TLS keystore from these system properties. The file must already
        // exist at this path under the working directory, or the server cannot start SMTPS.
        System.setProperty("greenmail.tls.keystore.file", "target/net/smtp.gmail.com.p12");
        System.setProperty("greenmail.tls.keystore.password", "changeit");
        System.setProperty("greenmail.tls.key.password", "changeit");
        // The server listens on local port 465, the port the class comment names, with
        // authentication disabled so any login the form sends is accepted.
        GreenMail server = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        server.start();
        try {
            BugReportForm form = Screens.open(BugReportForm.class);
            form.nameInput.setText("Asha");
            form.emailInput.setText("asha@mail.example");
            form.findViewById(R.id.bug_found_in_button).performClick();
            AlertDialog areas = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 4 of the bug area list fills the message with the contact page's name. The body
            // check below expects it as "Bug found at: Contact page".
            areas.getListView().performItemClick(null, 4, 4);
            assertEquals(form.getString(R.string.contact_page), form.messageInput.getText().toString());

            form.findViewById(R.id.send_report).performClick();
            // Waits up to 20000 ms for at least one message. A false result fails the test here,
            // before the array below is indexed.
            assertTrue(server.waitForIncomingEmail(20000, 1));
            MimeMessage mail = server.getReceivedMessages()[0];
            assertEquals(form.getString(R.string.bug_found_in_app), mail.getSubject());
            // Mail bodies use CRLF line endings, so they are normalised to \n before the prefix is
            // compared.
            String body = ((String) mail.getContent()).replace("\r\n", "\n");
            assertTrue(body, body.startsWith("User Name: Asha\nUser Email: asha@mail.example\n\nBug found at: Contact page\n"));
            assertEquals("asha@mail.example", mail.getHeader("Reply-To")[0]);
            // Polls for at most about 5 s (50 rounds of 100 ms plus an idle) until the success
            // toast appears after the send completes.
            for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(100);
                Screens.idle(10);
            }
            assertEquals(form.getString(R.string.bug_received_successfully_thank_you), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees port 465 even when an assertion above fails, so the
            // offline send below is not still reaching the server.
            server.stop();
        }

        // With the mail server gone, the report is not said to be received
        ShadowToast.reset();
        BugReportForm form = Screens.open(BugReportForm.class);
        form.nameInput.setText("Asha");
        form.emailInput.setText("asha@mail.example");
        form.messageInput.setText("crash on open");
        form.findViewById(R.id.send_report).performClick();
        // The latest dialog after the click is the one shown while sending. Its closing marks the
        // end of the failed attempt.
        Dialog sending = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && sending.isShowing(); i++) {
            Thread.sleep(100);
            Screens.idle(10);
        }
        assertFalse(sending.isShowing());
        // The failed send leaves no toast at all, so no success message is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
