package com.google.appinventor.components.runtime;

/** Stand-in for App Inventor's TextBox: its Text is what the user typed. */
public class TextBox extends ComponentBase {
    public TextBox(Form form) {
        super(form);
    }

    public String Text() {
        return (String) properties().getOrDefault("Text", "");
    }

    public void Text(String text) {
        properties().put("Text", text);
    }
}
