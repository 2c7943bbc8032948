package com.google.appinventor.components.runtime;

/** Plain stand-in for the AdMob banner extension and its ad service: it counts the ads loaded. */
public class AdMobBanner extends ComponentBase {
    public int loads;

    public AdMobBanner(Form form) {
        super(form);
    }

    public void LoadAd() {
        loads++;
    }

    /** Raised by the host when the user closes the ad. */
    public void AdClosed() {
        EventDispatcher.dispatchEvent(form, this, "AdClosed");
    }
}
