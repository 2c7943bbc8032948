package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for App Inventor's CloudDB and its server: the tags are kept in memory. */
public class CloudDB extends ComponentBase {
    private final Map<String, Object> tags = new HashMap<>();

    public CloudDB(Form form) {
        super(form);
    }

    public void StoreValue(String tag, Object value) {
        tags.put(tag, value);
    }

    public void GetValue(String tag, Object valueIfTagNotThere) {
        EventDispatcher.dispatchEvent(form, this, "GotValue", tag, tags.getOrDefault(tag, valueIfTagNotThere));
    }
}
