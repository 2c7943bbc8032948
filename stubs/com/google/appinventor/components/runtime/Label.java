package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's Label: its Text is kept with its other properties. */
public class Label extends ComponentBase {
    public Label(Form form) {
        super(form);
    }
}
