/*
 * Offers an event to each name registered for it, then to the generic handler.
 */
package com.google.appinventor.components.runtime;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for App Inventor's EventDispatcher: hands an event that a component raises to its screen. */
public final class EventDispatcher {
    private EventDispatcher() {
    }

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        form.registered.computeIfAbsent(eventName, event -> new LinkedHashSet<>()).add(componentName);
    }

    public static void dispatchEvent(Form form, Component component, String eventName, Object... args) {
        boolean handled = false;
        for (String name : form.registered.getOrDefault(eventName, Set.of())) {
            handled |= form.dispatchEvent(component, name, eventName, args);
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
    }
}
