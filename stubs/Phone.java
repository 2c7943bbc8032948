import io.zaldatec.appdevloper003.Fake_Notification_App.create;

/**
 * The start: stands in for the phone that opens the screen create and for its user. Run as
 * Phone APP TITLE TEXT: it types the three values, taps Start, closes the first banner's ad, taps
 * Premium, and prints what the screen then shows.
 */
public class Phone {
    public static void main(String[] args) throws Throwable {
        create screen = new create();
        screen.onCreate();
        screen.txt_app.Text(args[0]);
        screen.txt_title.Text(args[1]);
        screen.txt_text.Text(args[2]);
        screen.Start.Click();
        screen.AdMob_Banner1.AdClosed();
        screen.btn_premium.Click();
        System.out.println("lbl_sent: " + screen.lbl_sent.properties().get("Text"));
        System.out.println("AdMob_Banner1: " + screen.AdMob_Banner1.loads + " ads loaded, visible: "
            + screen.AdMob_Banner1.properties().getOrDefault("Visible", true));
        System.out.println("AdMob_Banner2: " + screen.AdMob_Banner2.loads + " ads loaded, visible: "
            + screen.AdMob_Banner2.properties().getOrDefault("Visible", true));
    }
}
