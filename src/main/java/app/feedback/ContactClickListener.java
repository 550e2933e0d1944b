/*
 * Opens outside destinations from the contact screen, chosen by mode. Mode 0 builds a mailto link
 * prefilled with a subject, a greeting and device details, and offers it through a chooser. Modes
 * 1 to 3 first aim an intent at a specific app package and, when that app is missing, open the
 * same profile as a web page. Any other mode opens this app's store listing and falls back to the
 * web store page.
 */
package app.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import in.obrirex.solarcalc.Contact.ContactusActivity;
import in.obrirex.solarcalc.R;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * Selects the destination: 0 is mail, 1 to 3 are social profiles, and any other value is the
     * store listing.
     */
    public final int mode;
    public final ContactusActivity activity;

    public ContactClickListener(ContactusActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Context context = this.activity;
        switch (mode) {
            case 0:
                // SENDTO with a mailto URI limits the handlers to mail apps, unlike SEND.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                // Address, subject and greeting are percent-encoded so spaces and the newline
                // survive inside the URI; the device lines after them are appended as they are.
                String toEncoded = Uri.encode("support@developer.example");
                String emailSubjectEncoded = Uri.encode("Suggestion for SolarCalc PRO app");
                String br = "\n";
                String emailBodyTxt = Uri.encode("Dear Developer, " + br);
                String end = "\n";
                Uri data = Uri.parse(
                        "mailto:" + toEncoded
                                + "?subject=" + emailSubjectEncoded
                                + "&body=" + emailBodyTxt
                                + "\n\n---------\nPlease don't remove this Information\n---------\nDEVICE OS: Android \nDEVICE OS VERSION: "
                                + Build.VERSION.RELEASE
                                + "\nVERSION SDK NUMBER : "
                                + Build.VERSION.SDK_INT
                                + "\nAPP VERSION CODE: "
                                + 1
                                + "\nAPP VERSION NAME: "
                                + ""
                                + "\nDEVICE MODEL: "
                                + Build.MODEL
                                + "\nDEVICE BRAND and MANUFACTURER: "
                                + Build.BRAND
                                + end
                );
                emailIntent.setData(data);
                // The chooser lets the user pick a mail app each time, with the send_mail string
                // as its title.
                Intent chooser = Intent.createChooser(emailIntent, context.getString(R.string.send_mail));
                ContactusActivity host = activity;
                host.startActivity(chooser);
                return;
            case 1:
                try {
                    Intent faceBookIntent = new Intent("android.intent.action.VIEW");
                    // With a package set, startActivity throws ActivityNotFoundException when that
                    // app isn't installed, which sends control to the web fallback.
                    faceBookIntent.setPackage("com.facebook.katana");
                    Uri profileUri = Uri.parse("fb://profile/1000000000");
                    faceBookIntent.setData(profileUri);
                    host = activity;
                    host.startActivity(faceBookIntent);
                    return;
                } catch (ActivityNotFoundException notInstalled) {
                    Intent webIntent = new Intent("android.intent.action.VIEW");
                    // The fallback intent has no package, so any browser may handle the web
                    // address.
                    Uri webUri = Uri.parse("https://www.facebook.com/exampledeveloper");
                    webIntent.setData(webUri);
                    host = activity;
                    host.startActivity(webIntent);
                    return;
                }

            case 2:
                try {
                    Intent tweetIntent = new Intent("android.intent.action.VIEW");
                    tweetIntent.setPackage("com.twitter.android");
                    Uri profileUri = Uri.parse("twitter://user?screen_name=exampledeveloper");
                    tweetIntent.setData(profileUri);
                    host = activity;
                    host.startActivity(tweetIntent);
                } catch (ActivityNotFoundException notInstalled) {
                    Intent tweetIntent = new Intent("android.intent.action.VIEW");
                    Uri webUri = Uri.parse("https://twitter.com/exampledeveloper");
                    tweetIntent.setData(webUri);
                    host = activity;
                    host.startActivity(tweetIntent);
                }
                // Unlike the other cases, both branches of this try fall through to this shared
                // return.
                return;
            case 3:
                try {
                    Intent youtubeIntent = new Intent("android.intent.action.VIEW");
                    youtubeIntent.setPackage("com.google.android.youtube");
                    // The app intent and the fallback use the same https URL; only the package
                    // restriction differs, so the fallback lets a browser take it.
                    Uri channelUri = Uri.parse("https://www.youtube.com/channel/UCexampledeveloper");
                    youtubeIntent.setData(channelUri);
                    host = activity;
                    host.startActivity(youtubeIntent);
                    return;
                } catch (ActivityNotFoundException notInstalled) {
                    Intent youtubeIntent = new Intent("android.intent.action.VIEW");
                    Uri webUri = Uri.parse("https://www.youtube.com/channel/UCexampledeveloper");
                    youtubeIntent.setData(webUri);
                    host = activity;
                    host.startActivity(youtubeIntent);
                    return;
                }
            default:
                char[] downArrowChars = Character.toChars(11015);
                String downArrow = new String(downArrowChars);
                try {
                    // Uses this app's own package name, so the listing is for the running app; the
                    // market scheme needs a store app to handle it.
                    Uri marketUri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent goToMarketIntent = new Intent("android.intent.action.VIEW", marketUri);
                    host = activity;
                    host.startActivity(goToMarketIntent);
                    return;
                } catch (ActivityNotFoundException notInstalled) {
                    // Reached when no store app handles the market scheme; the same id goes into
                    // the web store page.
                    Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    Intent storeIntent = new Intent("android.intent.action.VIEW", storeUri);
                    host = activity;
                    host.startActivity(storeIntent);
                    return;
                }
        }
    }
}
