/*
 * Builds one App Inventor screen for composing a fake notification, in the Kawa runtime's style.
 * $define binds the runtime procedures, the handlers (as component$event) and the screen in a
 * symbol-keyed form environment. It then makes each component by reflection, registers its events,
 * computes globals, and runs each component's init thunk before the after-creation thunks. Events
 * come back through dispatchEvent, which applies the bound handler only when the registered name
 * maps to the very component that raised the event; a handler's failure becomes an alert through
 * Notifier1. The handlers post a notification from the three text boxes, reload a closed ad, and
 * ask CloudDB for the premium tag, whose reply hides both banners or loads an ad in each. The
 * static lambda thunks find components through activeForm, so they work only while this screen is
 * the active form.
 */
package io.zaldatec.appdevloper003.Fake_Notification_App;

import com.google.appinventor.components.runtime.AdMobBanner;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CloudDB;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notification;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.TextBox;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The screen create, where the user makes a fake notification. Its procedures are ModuleMethods
 * that create$frame routes by selector to the members below.
 */
public class create extends Form {
    /** The runtime procedures by selector, 1 to 16; selector 5 is not routed. */
    static final String[] PROCEDURES = {"get-simple-name", "android-log-form", "add-to-form-environment",
        "lookup-in-form-environment", null, "is-bound-in-form-environment", "add-to-global-var-environment",
        "add-to-events", "add-to-components", "add-to-global-vars", "add-to-form-do-after-creation", "send-error",
        "process-exception", "dispatchEvent", "dispatchGenericEvent", "lookup-handler"};
    /** Each event handler: component, event, selector. */
    static final Object[][] HANDLERS = {{"create", "Initialize", 20}, {"btn_premium", "Click", 23},
        {"AdMob_Banner1", "AdClosed", 26}, {"Start", "Click", 41}, {"AdMob_Banner2", "AdClosed", 46},
        {"pr", "GotValue", 51}};
    /** Each component in screen order: type, name, selector of its init thunk (its other thunk follows). */
    static final Object[][] COMPONENTS = {{"Button", "btn_premium", 21}, {"AdMobBanner", "AdMob_Banner1", 24},
        {"Label", "lbl_app", 27}, {"TextBox", "txt_app", 29}, {"Label", "lbl_title", 31},
        {"TextBox", "txt_title", 33}, {"Label", "lbl_text", 35}, {"TextBox", "txt_text", 37},
        {"Button", "Start", 39}, {"Label", "lbl_sent", 42}, {"AdMobBanner", "AdMob_Banner2", 44},
        {"Notifier", "Notifier1", 47}, {"CloudDB", "pr", 49}, {"Notification", "Notification1", 52}};

    /**
     * The module frame that every ModuleMethod below names by selector; the constructor sets its
     * $main to this screen.
     */
    final create$frame frame = new create$frame();
    /**
     * Holds procedures, handlers, components and the screen itself, by symbol; a symbol never
     * bound looks up as Boolean.FALSE rather than null.
     */
    final Map<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Filled by $define with the result of each recorded value thunk.
     */
    final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * The four lists below are records that the add-to-* procedures append to and $define consumes
     * in order, so entries made before $define runs are honoured too.
     */
    final List<Object[]> events = new ArrayList<>();
    /**
     * Each entry is container, type, name and init thunk, in that order; $define relies on those
     * positions.
     */
    final List<Object[]> components = new ArrayList<>();
    final List<Object[]> globalVars = new ArrayList<>();
    /**
     * Run last in $define, after every component exists and has run its init thunk.
     */
    final List<Object> formDoAfterCreation = new ArrayList<>();
    /**
     * These public fields must be named exactly like the components, because $define finds them
     * with getField by name.
     */
    public Button btn_premium, Start;
    public AdMobBanner AdMob_Banner1, AdMob_Banner2;
    public Label lbl_app, lbl_title, lbl_text, lbl_sent;
    public TextBox txt_app, txt_title, txt_text;
    public Notifier Notifier1;
    public CloudDB pr;
    public Notification Notification1;

    public create() {
        frame.$main = this;
    }

    /**
     * Supplies the Type part of generic handler names, e.g. a Button gives "Button"; a null
     * argument throws NullPointerException.
     */
    public Object getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        Logger.getLogger("create").info(String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object value) {
        formEnvironment.put(name, value);
    }

    /**
     * The one-argument form falls back to Boolean.FALSE, the runtime's false, e.g. an unbound y
     * gives false while ("y", 7) gives 7.
     */
    public Object lookupInFormEnvironment(Symbol name) {
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // HashMap.getOrDefault returns the default only for an absent key; a key bound to null
        // gives null.
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    /**
     * A second binding of the same symbol replaces the first.
     */
    public void addToGlobalVarEnvironment(Symbol name, Object value) {
        globalVarEnvironment.put(name, value);
    }

    public void addToEvents(Object component, Object event) {
        // The pair is kept as symbols; $define registers it later through their names.
        events.add(new Object[] {component, event});
    }

    public void addToComponents(Object container, Object type, Object name, Object initThunk) {
        components.add(new Object[] {container, type, name, initThunk});
    }

    public void addToGlobalVars(Object var, Object valueThunk) {
        globalVars.add(new Object[] {var, valueThunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Thunks run in the order added, after every component's init thunk.
        formDoAfterCreation.add(thunk);
    }

    public void sendError(Object error) {
        // Before $define has set Notifier1 this throws NullPointerException; a null error shows as
        // the text "null".
        Notifier1.ShowAlert(String.valueOf(error));
    }

    public void processException(Object exception) {
        // A Throwable is reduced to its message, e.g. new IllegalStateException("Lost") alerts
        // "Lost"; anything else is passed on whole.
        sendError(exception instanceof Throwable thrown ? thrown.getMessage() : exception);
    }

    @Override
    public boolean dispatchEvent(Component component, String registeredName, String eventName, Object[] args) {
        // The dispatcher offers an event to every name registered for it, so this identity check
        // makes a Click raised by Start reject "btn_premium" and run only Start$Click.
        if (lookupInFormEnvironment(Symbol.valueOf(registeredName)) != component) {
            return false;
        }
        // Returns true even when the handler throws, because apply catches the failure; the
        // dispatcher then passes notAlreadyHandled as false.
        apply(lookupHandler(registeredName, eventName), args);
        return true;
    }

    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // Generic handlers are bound as any$Type$event, e.g. any$Button$Click for every Button;
        // with no binding the lookup gives FALSE and nothing runs.
        Object handler = lookupInFormEnvironment(Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName));
        if (handler instanceof ModuleMethod) {
            // The generic handler gets the component and the notAlreadyHandled flag ahead of the
            // event's own arguments, so a Click with no arguments becomes a two-element call.
            Object[] all = new Object[args.length + 2];
            all[0] = component;
            all[1] = notAlreadyHandled;
            System.arraycopy(args, 0, all, 2, args.length);
            apply(handler, all);
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        // Joins the names the way $define binds handlers, so ("Start", "Click") finds Start$Click.
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    /** Applies an event handler; what it throws goes to process-exception. */
    private void apply(Object handler, Object[] args) {
        // Catching Throwable keeps every handler failure away from the component that raised the
        // event and turns it into an alert.
        try {
            ((ModuleMethod) handler).applyN(args);
        } catch (Throwable thrown) {
            processException(thrown);
        }
    }

    @Override
    public void $define() throws Throwable {
        // The screen is bound first because every component's container symbol resolves to it when
        // the components are made below.
        Symbol screen = Symbol.valueOf("create");
        addToFormEnvironment(screen, this);
        // Selector 18 is kept for $define itself, outside PROCEDURES.
        addToFormEnvironment(Symbol.valueOf("$define"), new ModuleMethod(frame, 18, "$define", 0));
        // Selector n is taken from PROCEDURES[n - 1]; the null at index 4 leaves selector 5
        // unbound.
        for (int selector = 1; selector <= PROCEDURES.length; selector++) {
            String name = PROCEDURES[selector - 1];
            if (name != null) {
                addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, selector, name, 0));
            }
        }
        for (Object[] handler : HANDLERS) {
            // For example {"Start", "Click", 41} binds Start$Click to selector 41 and records
            // (Start, Click) for delegation.
            String name = handler[0] + "$" + handler[1];
            addToFormEnvironment(Symbol.valueOf(name), new ModuleMethod(frame, (Integer) handler[2], name, 0));
            addToEvents(Symbol.valueOf((String) handler[0]), Symbol.valueOf((String) handler[1]));
        }
        // Queued ahead of every component's after-creation thunk, so the screen's Title and
        // Scrollable are set first.
        addToFormDoAfterCreation(new ModuleMethod(frame, 17, "lambda2", 0));
        addToFormDoAfterCreation(new ModuleMethod(frame, 19, "lambda3", 0));
        // Component i uses its selector for the init thunk and selector + 1 for the after-creation
        // thunk, named lambda(4 + 2i) and lambda(5 + 2i); for btn_premium, i = 0, that gives
        // 21/lambda4 and 22/lambda5.
        for (int i = 0; i < COMPONENTS.length; i++) {
            int selector = (Integer) COMPONENTS[i][2];
            addToComponents(screen, Symbol.valueOf((String) COMPONENTS[i][0]), Symbol.valueOf((String) COMPONENTS[i][1]),
                new ModuleMethod(frame, selector, "lambda" + (4 + 2 * i), 0));
            addToFormDoAfterCreation(new ModuleMethod(frame, selector + 1, "lambda" + (5 + 2 * i), 0));
        }
        // The type symbol names a class in Form's package, e.g. Label gives
        // com.google.appinventor.components.runtime.Label, built with its container's bound object
        // as the form; an unknown type throws ClassNotFoundException out of $define.
        for (Object[] component : components) {
            Object made = Class.forName(Form.class.getPackageName() + "." + component[1])
                .getConstructor(Form.class).newInstance(lookupInFormEnvironment((Symbol) component[0]));
            // Bound before the field is set, so even a component with no field is reachable by
            // name.
            addToFormEnvironment((Symbol) component[2], made);
            try {
                create.class.getField(component[2].toString()).set(this, made);
            } catch (NoSuchFieldException unnamed) {
                // A component that the screen has no field for is reached through the form environment alone.
            }
        }
        // Registration uses the symbols' names, so "Start" comes back later as registeredName in
        // dispatchEvent.
        for (Object[] event : events) {
            EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
        }
        // Global values are computed before any init thunk runs, so those thunks can read them.
        for (Object[] var : globalVars) {
            addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
        }
        // Init thunks run only once every component exists and every event is registered.
        for (Object[] component : components) {
            ((ModuleMethod) component[3]).applyN();
        }
        for (Object thunk : formDoAfterCreation) {
            ((ModuleMethod) thunk).applyN();
        }
    }

    public Object create$Initialize() {
        // Passing FALSE as the fallback means a missing premium tag replies false, so ads load on
        // first open.
        pr.GetValue("premium", Boolean.FALSE);
        // Every handler returns Values.empty, the runtime's no-value result.
        return Values.empty;
    }

    public Object btn_premium$Click() {
        // Each tap reads the tag again, so a newly stored premium value takes effect on the next
        // tap.
        pr.GetValue("premium", Boolean.FALSE);
        return Values.empty;
    }

    public Object AdMob_Banner1$AdClosed() {
        AdMob_Banner1.LoadAd();
        return Values.empty;
    }

    public Object Start$Click() {
        // Show takes app name, title and text in that order, read from the boxes at tap time.
        Notification1.Show(txt_app.Text(), txt_title.Text(), txt_text.Text());
        // Writes the property map directly, e.g. title "Hi" gives "Sent: Hi".
        lbl_sent.properties().put("Text", "Sent: " + txt_title.Text());
        return Values.empty;
    }

    public Object AdMob_Banner2$AdClosed() {
        AdMob_Banner2.LoadAd();
        return Values.empty;
    }

    /** The premium record: when it is paid, the banners hide; otherwise each loads an ad. */
    public Object pr$GotValue(Object tag, Object value) {
        // Replies for any other tag are ignored.
        if ("premium".equals(tag)) {
            // Accepts Boolean true or the string "true"; the FALSE fallback for an absent tag
            // loads one more ad per banner. Hiding is never undone here.
            if (Boolean.TRUE.equals(value) || "true".equals(value)) {
                AdMob_Banner1.properties().put("Visible", Boolean.FALSE);
                AdMob_Banner2.properties().put("Visible", Boolean.FALSE);
            } else {
                AdMob_Banner1.LoadAd();
                AdMob_Banner2.LoadAd();
            }
        }
        return Values.empty;
    }

    /** set-and-coerce-property!: sets a property by name on a component of the active form. */
    static Object setAndCoerceProperty$Ex(String component, String property, Object value) {
        ((Component) ((create) activeForm).lookupInFormEnvironment(Symbol.valueOf(component))).properties().put(property, value);
        // The value is stored exactly as given, with no coercion, e.g. Width -2 stays the Integer
        // -2.
        return Values.empty;
    }

    static Object lambda2() {
        // "create" is bound to the screen itself, so lambda2 and lambda3 set the screen's own
        // properties.
        return setAndCoerceProperty$Ex("create", "Title", "Create notification");
    }

    static Object lambda3() {
        return setAndCoerceProperty$Ex("create", "Scrollable", Boolean.TRUE);
    }

    static Object lambda4() {
        return setAndCoerceProperty$Ex("btn_premium", "Text", "Premium");
    }

    static Object lambda5() {
        return setAndCoerceProperty$Ex("btn_premium", "Width", -2);
    }

    static Object lambda6() {
        return setAndCoerceProperty$Ex("AdMob_Banner1", "TestMode", Boolean.TRUE);
    }

    static Object lambda7() {
        return setAndCoerceProperty$Ex("AdMob_Banner1", "Width", -2);
    }

    static Object lambda8() {
        return setAndCoerceProperty$Ex("lbl_app", "Text", "App name");
    }

    static Object lambda9() {
        return setAndCoerceProperty$Ex("lbl_app", "FontSize", 16);
    }

    static Object lambda10() {
        return setAndCoerceProperty$Ex("txt_app", "Hint", "App name");
    }

    static Object lambda11() {
        return setAndCoerceProperty$Ex("txt_app", "Width", -2);
    }

    static Object lambda12() {
        return setAndCoerceProperty$Ex("lbl_title", "Text", "Title");
    }

    static Object lambda13() {
        return setAndCoerceProperty$Ex("lbl_title", "FontSize", 16);
    }

    static Object lambda14() {
        return setAndCoerceProperty$Ex("txt_title", "Hint", "Title");
    }

    static Object lambda15() {
        return setAndCoerceProperty$Ex("txt_title", "Width", -2);
    }

    static Object lambda16() {
        return setAndCoerceProperty$Ex("lbl_text", "Text", "Text");
    }

    static Object lambda17() {
        return setAndCoerceProperty$Ex("lbl_text", "FontSize", 16);
    }

    static Object lambda18() {
        return setAndCoerceProperty$Ex("txt_text", "Hint", "Text");
    }

    static Object lambda19() {
        return setAndCoerceProperty$Ex("txt_text", "MultiLine", Boolean.TRUE);
    }

    static Object lambda20() {
        return setAndCoerceProperty$Ex("Start", "Text", "Start");
    }

    static Object lambda21() {
        return setAndCoerceProperty$Ex("Start", "Width", -2);
    }

    static Object lambda22() {
        // An empty Text leaves lbl_sent blank until Start is clicked.
        return setAndCoerceProperty$Ex("lbl_sent", "Text", "");
    }

    static Object lambda23() {
        return setAndCoerceProperty$Ex("lbl_sent", "FontSize", 14);
    }

    static Object lambda24() {
        return setAndCoerceProperty$Ex("AdMob_Banner2", "TestMode", Boolean.TRUE);
    }

    static Object lambda25() {
        return setAndCoerceProperty$Ex("AdMob_Banner2", "Width", -2);
    }

    static Object lambda26() {
        return setAndCoerceProperty$Ex("Notifier1", "NotifierLength", 1);
    }

    static Object lambda27() {
        return setAndCoerceProperty$Ex("Notifier1", "TextColor", -1);
    }

    static Object lambda28() {
        // The CloudDB settings are only stored as properties here, like the others.
        return setAndCoerceProperty$Ex("pr", "ProjectID", "notifications");
    }

    static Object lambda29() {
        return setAndCoerceProperty$Ex("pr", "RedisServer", "localhost");
    }

    static Object lambda30() {
        // Sound and Vibrate are kept as properties only; Start$Click passes neither to Show.
        return setAndCoerceProperty$Ex("Notification1", "Sound", Boolean.TRUE);
    }

    static Object lambda31() {
        return setAndCoerceProperty$Ex("Notification1", "Vibrate", Boolean.TRUE);
    }
}
