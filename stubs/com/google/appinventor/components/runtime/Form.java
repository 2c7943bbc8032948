package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for App Inventor's Form: the base of a screen, which the host opens with onCreate. */
public abstract class Form implements Component {
    /** The open screen: the static thunks find their components through it. */
    public static Form activeForm;
    /** The component names registered for delegation, by event name. */
    final Map<String, Set<String>> registered = new HashMap<>();
    private final Map<String, Object> properties = new HashMap<>();

    public void onCreate() throws Throwable {
        activeForm = this;
        $define();
        EventDispatcher.dispatchEvent(this, this, "Initialize");
    }

    public abstract void $define() throws Throwable;

    public abstract boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args);

    public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

    @Override
    public Map<String, Object> properties() {
        return properties;
    }
}
