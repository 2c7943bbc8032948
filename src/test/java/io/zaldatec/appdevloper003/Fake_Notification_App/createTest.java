/*
 * Opens the screen the way the host does, then drives it through its runtime procedures and its
 * components' events. open() builds the screen and runs onCreate. call() fetches a procedure by
 * its runtime name and applies it as Kawa would, so argument checks happen in the frame's match
 * methods and wrong types surface as WrongType. The tests cover opening (30 properties set, one ad
 * per banner), Start, ad reloads, the premium branch, the environment procedures and their
 * refusals, records made before $define, event routing, and error alerts. Probe is the test's own
 * module body; it logs its calls and can be bound under a handler's name to replace it.
 */
package io.zaldatec.appdevloper003.Fake_Notification_App;

import static org.junit.Assert.*;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Label;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;
import org.junit.Test;

/** The jobs of the screen create, opened as the host opens it and driven through its procedures. */
public class createTest {
    /** The test's own procedures: each keeps its arguments, answers 42, and "throw" throws. */
    static class Probe extends ModuleBody {
        /**
         * Holds a method name for each zero-argument call, or a two-element list of the arguments
         * for each two-argument call.
         */
        final List<Object> calls = new ArrayList<>();

        @Override
        public int match0(ModuleMethod method, CallContext ctx) {
            // Returning 0 with ctx.pc left at 0 lets applyN go on to apply0.
            return 0;
        }

        @Override
        public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
            ctx.value1 = arg1;
            ctx.value2 = arg2;
            // pc 2 tells ModuleMethod.applyN to call apply2 with value1 and value2.
            ctx.pc = 2;
            return 0;
        }

        @Override
        public Object apply0(ModuleMethod method) {
            calls.add(method.name);
            // A probe named "throw" lets a test check that handler exceptions become alerts.
            if (method.name.equals("throw")) {
                throw new IllegalStateException("boom");
            }
            return 42;
        }

        @Override
        public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
            calls.add(List.of(arg1, arg2));
            return 42;
        }
    }

    static Symbol sym(String name) {
        return Symbol.valueOf(name);
    }

    static create open() throws Throwable {
        create screen = new create();
        screen.onCreate();
        return screen;
    }

    static Object call(create screen, String procedure, Object... args) throws Throwable {
        // An unbound name gives FALSE, so the cast would throw ClassCastException rather than
        // WrongType.
        return ((ModuleMethod) screen.lookupInFormEnvironment(sym(procedure))).applyN(args);
    }

    /**
     * argNo counts from 1, the position applyN reports in WrongType.
     */
    static void assertRefused(int argNo, create screen, String procedure, Object... args) throws Throwable {
        try {
            call(screen, procedure, args);
            fail();
        } catch (WrongType refused) {
            assertEquals(procedure, refused.procName);
            assertEquals(argNo, refused.argNo);
        }
    }

    @Test
    public void openingCreatesTheComponentsRunsEveryThunkAndLoadsAds() throws Throwable {
        create screen = open();
        // The screen has two properties and each of the 14 components two, so 2 + 28 = 30 shows
        // every thunk ran once.
        int set = screen.properties().size();
        for (Object[] component : create.COMPONENTS) {
            set += ((Component) screen.lookupInFormEnvironment(sym((String) component[1]))).properties().size();
        }
        assertEquals(30, set);
        assertEquals("Create notification", screen.properties().get("Title"));
        // One load per banner comes from Initialize's premium lookup finding no tag.
        assertEquals(1, screen.AdMob_Banner1.loads);
        assertEquals(1, screen.AdMob_Banner2.loads);
    }

    @Test
    public void startPostsWhatWasTyped() throws Throwable {
        create screen = open();
        screen.txt_app.Text("Chat");
        screen.txt_title.Text("Hi");
        screen.txt_text.Text("At 8");
        screen.Start.Click();
        // Notification's Show joins app, title and text with ": ".
        assertEquals(List.of("Chat: Hi: At 8"), screen.Notification1.posted);
        assertEquals("Sent: Hi", screen.lbl_sent.properties().get("Text"));
    }

    @Test
    public void closingAnAdLoadsOneInThatBannerAlone() throws Throwable {
        create screen = open();
        screen.AdMob_Banner1.AdClosed();
        // Only the banner whose ad closed loads again.
        assertEquals(2, screen.AdMob_Banner1.loads);
        assertEquals(1, screen.AdMob_Banner2.loads);
        screen.AdMob_Banner2.AdClosed();
        assertEquals(2, screen.AdMob_Banner1.loads);
        assertEquals(2, screen.AdMob_Banner2.loads);
    }

    @Test
    public void premiumLoadsAdsUnpaidAndHidesTheBannersPaid() throws Throwable {
        create screen = open();
        screen.btn_premium.Click();
        // Unpaid: the click reads the FALSE fallback again, so both banners load a second ad.
        assertEquals(2, screen.AdMob_Banner1.loads);
        assertEquals(2, screen.AdMob_Banner2.loads);
        screen.pr.StoreValue("premium", true);
        screen.btn_premium.Click();
        // Once premium is stored, the reply hides both banners without loading, so the count stays
        // 2.
        assertEquals(2, screen.AdMob_Banner1.loads);
        assertEquals(false, screen.AdMob_Banner1.properties().get("Visible"));
        assertEquals(false, screen.AdMob_Banner2.properties().get("Visible"));
    }

    @Test
    public void environmentProceduresBindAndLookUpSymbolsAlone() throws Throwable {
        create screen = open();
        call(screen, "add-to-form-environment", sym("x"), 5);
        assertEquals(5, call(screen, "lookup-in-form-environment", sym("x")));
        assertEquals(7, call(screen, "lookup-in-form-environment", sym("y"), 7));
        // The one-argument lookup falls back to false, not null.
        assertEquals(false, call(screen, "lookup-in-form-environment", sym("y")));
        assertEquals(true, call(screen, "is-bound-in-form-environment", sym("x")));
        assertEquals(false, call(screen, "is-bound-in-form-environment", sym("y")));
        call(screen, "add-to-global-var-environment", sym("g"), 1);
        assertEquals(1, screen.globalVarEnvironment.get(sym("g")));
        // A String where a Symbol is needed is refused as argument 1.
        assertRefused(1, screen, "lookup-in-form-environment", "x");
        assertRefused(1, screen, "add-to-form-environment", "x", 5);
        ModuleMethod isBound = (ModuleMethod) screen.lookupInFormEnvironment(sym("is-bound-in-form-environment"));
        // -786431 is the code applyN reads as argument 1 being wrong.
        assertEquals(-786431, screen.frame.match1(isBound, "x", new CallContext()));
    }

    @Test
    public void defineHonoursWhatWasRecorded() throws Throwable {
        // No onCreate yet: the records below go straight through the frame's selectors 8 to 11, so
        // $define must keep entries already there.
        create screen = new create();
        Probe probe = new Probe();
        ModuleMethod thunk = new ModuleMethod(probe, 0, "thunk", 0);
        new ModuleMethod(screen.frame, 8, "add-to-events", 2).applyN(sym("Start"), sym("LongClick"));
        // "extra" has no field on the screen, so it can be found only through the environment.
        new ModuleMethod(screen.frame, 9, "add-to-components", 4).applyN(sym("create"), sym("Label"), sym("extra"), thunk);
        new ModuleMethod(screen.frame, 10, "add-to-global-vars", 2).applyN(sym("g"), thunk);
        new ModuleMethod(screen.frame, 11, "add-to-form-do-after-creation", 1).applyN(thunk);
        screen.onCreate();
        assertTrue(screen.lookupInFormEnvironment(sym("extra")) instanceof Label);
        assertEquals(42, screen.globalVarEnvironment.get(sym("g")));
        // The three calls are the global's value thunk, the extra component's init thunk and the
        // after-creation thunk, in $define's order.
        assertEquals(3, probe.calls.size());
        // Start$LongClick was registered before $define but is bound only now; dispatch looks
        // handlers up by name at event time.
        screen.addToFormEnvironment(sym("Start$LongClick"), new ModuleMethod(probe, 0, "held", 0));
        EventDispatcher.dispatchEvent(screen, screen.Start, "LongClick");
        // Index 3, because the three thunk calls came first.
        assertEquals("held", probe.calls.get(3));
    }

    @Test
    public void eventsGoToTheHandlerOfTheComponentThatRaisedThem() throws Throwable {
        create screen = open();
        assertSame(screen.lookupInFormEnvironment(sym("Start$Click")), call(screen, "lookup-handler", "Start", "Click"));
        assertEquals(true, call(screen, "dispatchEvent", screen.Start, "Start", "Click", new Object[0]));
        assertEquals(1, screen.Notification1.posted.size());
        // Start raised the event but "btn_premium" is bound to a different object, so false is
        // returned and no handler runs; loads stay at 1.
        assertEquals(false, call(screen, "dispatchEvent", screen.Start, "btn_premium", "Click", new Object[0]));
        assertEquals(1, screen.AdMob_Banner1.loads);
        Probe probe = new Probe();
        screen.addToFormEnvironment(sym("any$Button$Click"), new ModuleMethod(probe, 0, "any", 0));
        // btn_premium$Click handles this Click, so the generic handler sees notAlreadyHandled
        // false; the direct call below passes true.
        screen.btn_premium.Click();
        call(screen, "dispatchGenericEvent", screen.Start, "Click", true, new Object[0]);
        assertEquals(List.of(List.of(screen.btn_premium, false), List.of(screen.Start, true)), probe.calls);
        // A String where the Object[] of arguments belongs is refused as argument 4.
        assertRefused(4, screen, "dispatchEvent", screen.Start, "Start", "Click", "args");
        // An event name of 2 is not a String, so argument 2 is refused.
        assertRefused(2, screen, "dispatchGenericEvent", screen.Start, 2, true, new Object[0]);
        try {
            // Selector 5 has no PROCEDURES entry, and the frame refuses it with
            // IllegalArgumentException.
            new ModuleMethod(screen.frame, 5, "unrouted", 1).applyN(sym("x"));
            fail();
        } catch (IllegalArgumentException refused) {
        }
    }

    @Test
    public void errorsShowAnAlertAndTheLogTakesMessages() throws Throwable {
        create screen = open();
        call(screen, "send-error", "Bad input");
        // The alert gets the exception's message, "Lost", not its full text.
        call(screen, "process-exception", new IllegalStateException("Lost"));
        screen.addToFormEnvironment(sym("Start$Click"), new ModuleMethod(new Probe(), 0, "throw", 0));
        // The throwing handler still counts as handled; its "boom" becomes the third alert.
        assertEquals(true, call(screen, "dispatchEvent", screen.Start, "Start", "Click", new Object[0]));
        assertEquals(List.of("Bad input", "Lost", "boom"), screen.Notifier1.alerts);
        List<String> logged = new ArrayList<>();
        // add returns true, so the filter returns false: each message is captured and not
        // published.
        Logger.getLogger("create").setFilter(record -> !logged.add(record.getMessage()));
        call(screen, "android-log-form", "Opened");
        assertEquals(List.of("Opened"), logged);
    }

    @Test
    public void getSimpleNameGivesTheClassName() throws Throwable {
        create screen = open();
        // The simple name is the one that generic handler names use, e.g. any$Button$Click.
        assertEquals("Button", call(screen, "get-simple-name", screen.Start));
    }
}
