package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for App Inventor's Notifier: each alert shown is kept and printed. */
public class Notifier extends ComponentBase {
    public final List<String> alerts = new ArrayList<>();

    public Notifier(Form form) {
        super(form);
    }

    public void ShowAlert(String notice) {
        alerts.add(notice);
        System.out.println("Alert: " + notice);
    }
}
