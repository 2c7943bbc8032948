package com.google.appinventor.components.runtime;

import java.util.Map;

/** Stand-in for App Inventor's Component: a part of a screen, its properties set by name kept in one map. */
public interface Component {
    Map<String, Object> properties();
}
