package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the Notification extension and the phone's notification shade: what is posted is kept and printed. */
public class Notification extends ComponentBase {
    public final List<String> posted = new ArrayList<>();

    public Notification(Form form) {
        super(form);
    }

    public void Show(String app, String title, String text) {
        posted.add(app + ": " + title + ": " + text);
        System.out.println("Notification from " + app + ": " + title + " / " + text);
    }
}
