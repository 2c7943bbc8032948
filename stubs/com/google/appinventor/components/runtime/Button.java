package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's Button: Click is the user's tap. */
public class Button extends ComponentBase {
    public Button(Form form) {
        super(form);
    }

    public void Click() {
        EventDispatcher.dispatchEvent(form, this, "Click");
    }
}
