package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for App Inventor's component base: the screen that a component sits in, and its properties. */
public abstract class ComponentBase implements Component {
    protected final Form form;
    private final Map<String, Object> properties = new HashMap<>();

    protected ComponentBase(Form form) {
        this.form = form;
    }

    @Override
    public Map<String, Object> properties() {
        return properties;
    }
}
