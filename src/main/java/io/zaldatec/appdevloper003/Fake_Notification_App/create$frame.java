/*
 * Dispatches Kawa procedure calls for the create form to that form's methods, choosing the target
 * by the selector number on each ModuleMethod. Each argument count has a match method and an apply
 * method. The match method checks the types a selector needs; on success it stores the arguments,
 * the procedure and the argument count in the CallContext and returns 0. The apply method casts
 * the arguments to the target's parameter types and calls into the form held in $main. Targets
 * with no result yield Values.empty, boolean results become Boolean constants, and selectors a
 * method does not know go to the ModuleBody superclass.
 */
package io.zaldatec.appdevloper003.Fake_Notification_App;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Its only state is $main; the selector on each ModuleMethod alone decides which form method a
 * call reaches.
 */
public class create$frame extends ModuleBody {
    /**
     * Form instance that every non-static target is called on; it must be set before such a call
     * runs, otherwise the call fails with a NullPointerException, while the static lambda
     * selectors in apply0 never touch it.
     */
    create $main;

    /**
     * Runs one-argument procedures: selectors 1, 2, 11, 12 and 13 pass the value through
     * untouched, while 4 and 6 first cast it to Symbol.
     */
    @Override
    public Object apply1(ModuleMethod moduleMethod, Object obj) {
        try {
            // A selector reaches the same target here as in match1, so the two switches must be
            // kept in step.
            switch (moduleMethod.selector) {
                case 1:
                    return this.$main.getSimpleName(obj);
                case 2:
                    this.$main.androidLogForm(obj);
                    // Targets with no result return Values.empty, the Kawa value for no values.
                    return Values.empty;
                case 4: {
                    Symbol name;
                    try {
                        // The cast repeats the check match1 makes, so a call with a non-Symbol
                        // still reports a WrongType naming the procedure and argument 1 rather
                        // than a bare ClassCastException.
                        name = (Symbol) obj;
                    } catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "lookup-in-form-environment", 1, obj);
                    }
                    return this.$main.lookupInFormEnvironment(name);
                }
                case 6: {
                    Symbol name;
                    try {
                        name = (Symbol) obj;
                    } catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "is-bound-in-form-environment", 1, obj);
                    }
                    // The primitive boolean is mapped to the shared Boolean constants, so callers
                    // can test the result against Boolean.FALSE.
                    return this.$main.isBoundInFormEnvironment(name) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 11:
                    this.$main.addToFormDoAfterCreation(obj);
                    return Values.empty;
                case 12:
                    this.$main.sendError(obj);
                    return Values.empty;
                case 13:
                    this.$main.processException(obj);
                    return Values.empty;
                default:
                    // Selectors with no one-argument form here, such as 3 or 17, are left to
                    // ModuleBody.
                    return super.apply1(moduleMethod, obj);
            }
        } catch (Throwable throwable) {
            // rethrow throws its argument unchanged, so checked exceptions from the targets escape
            // without being wrapped; the throw keyword only tells the compiler that this branch
            // ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Accepts a one-argument call for selectors 1, 2, 11, 12 and 13 with any value, and for 4 and
     * 6 only with a Symbol; a rejected argument returns a negative code instead of 0 and leaves
     * the CallContext untouched.
     */
    @Override
    public int match1(ModuleMethod moduleMethod, Object obj, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
            case 2:
            case 11:
            case 12:
            case 13:
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                // pc is set to the number of arguments stored, as in every match method here: 0,
                // 1, 2 or 4.
                callContext.pc = 1;
                return 0;
            case 4:
            case 6:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, obj, callContext);
        }
    }

    /**
     * Runs two-argument procedures; selector 4 reaches a lookupInFormEnvironment overload that
     * also takes obj2, so the same selector calls a different method depending on the argument
     * count.
     */
    @Override
    public Object apply2(ModuleMethod moduleMethod, Object obj, Object obj2) {
        try {
            switch (moduleMethod.selector) {
                // Selector 3 appears only here and in match2, so within this class it is always a
                // two-argument call.
                case 3: {
                    Symbol name;
                    try {
                        name = (Symbol) obj;
                    } catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "add-to-form-environment", 1, obj);
                    }
                    this.$main.addToFormEnvironment(name, obj2);
                    return Values.empty;
                }
                case 4: {
                    Symbol name;
                    try {
                        name = (Symbol) obj;
                    } catch (ClassCastException classCastException2) {
                        throw new WrongType(classCastException2, "lookup-in-form-environment", 1, obj);
                    }
                    return this.$main.lookupInFormEnvironment(name, obj2);
                }
                // These selectors have targets only at other argument counts in this class, or
                // none at all, as with 5, so they are left to the superclass.
                case 5:
                case 6:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                default:
                    return super.apply2(moduleMethod, obj, obj2);
                case 7: {
                    Symbol name;
                    try {
                        name = (Symbol) obj;
                    } catch (ClassCastException classCastException3) {
                        throw new WrongType(classCastException3, "add-to-global-var-environment", 1, obj);
                    }
                    this.$main.addToGlobalVarEnvironment(name, obj2);
                    return Values.empty;
                }
                case 8:
                    this.$main.addToEvents(obj, obj2);
                    return Values.empty;
                case 10:
                    this.$main.addToGlobalVars(obj, obj2);
                    return Values.empty;
                case 16:
                    // Like selector 4, selectors 16 and 51 hand back the target's result instead
                    // of Values.empty.
                    return this.$main.lookupHandler(obj, obj2);
                case 51:
                    return this.$main.pr$GotValue(obj, obj2);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Selectors 3, 4 and 7 need a Symbol first argument and leave the second unchecked, while 8,
     * 10, 16 and 51 accept any pair.
     */
    @Override
    public int match2(ModuleMethod moduleMethod, Object obj, Object obj2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 3:
            case 4:
            case 7:
                if (!(obj instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 5:
            case 6:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            default:
                return super.match2(moduleMethod, obj, obj2, callContext);
            case 8:
            case 10:
            case 16:
            case 51:
                // break leads to the shared tail below, which stores both values in the same way
                // as the Symbol branch.
                break;
        }
        callContext.value1 = obj;
        callContext.value2 = obj2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
    }

    /**
     * Runs four-argument procedures: selector 9 passes its values straight to addToComponents,
     * while 14 and 15 cast them to the event-dispatch parameter types, and each failed cast names
     * its argument position in the WrongType.
     */
    @Override
    public Object apply4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            switch (moduleMethod.selector) {
                case 9:
                    this.$main.addToComponents(obj, obj2, obj3, obj4);
                    return Values.empty;
                case 14: {
                    Component component;
                    try {
                        component = (Component) obj;
                    } catch (ClassCastException classCastException4) {
                        throw new WrongType(classCastException4, "dispatchEvent", 1, obj);
                    }
                    String componentName;
                    try {
                        // A null would pass this cast, but match4's instanceof check rejects it
                        // before apply4 is reached through matching.
                        componentName = (String) obj2;
                    } catch (ClassCastException classCastException3) {
                        throw new WrongType(classCastException3, "dispatchEvent", 2, obj2);
                    }
                    String eventName;
                    try {
                        eventName = (String) obj3;
                    } catch (ClassCastException classCastException2) {
                        throw new WrongType(classCastException2, "dispatchEvent", 3, obj3);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) obj4;
                    } catch (ClassCastException classCastException) {
                        throw new WrongType(classCastException, "dispatchEvent", 4, obj4);
                    }
                    // dispatchEvent's boolean result is turned into a Boolean constant so that
                    // Kawa code can test it as a truth value.
                    return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
                case 15: {
                    Component component;
                    try {
                        component = (Component) obj;
                    } catch (ClassCastException classCastException7) {
                        throw new WrongType(classCastException7, "dispatchGenericEvent", 1, obj);
                    }
                    String eventName;
                    try {
                        eventName = (String) obj2;
                    } catch (ClassCastException classCastException6) {
                        throw new WrongType(classCastException6, "dispatchGenericEvent", 2, obj2);
                    }
                    // Only the Boolean.FALSE instance counts as false; null, 0 or the string
                    // "false" all give true, so only a caller passing #f gets notAlreadyHandled
                    // set to false.
                    boolean notAlreadyHandled = obj3 != Boolean.FALSE;
                    Object[] args;
                    try {
                        args = (Object[]) obj4;
                    } catch (ClassCastException classCastException5) {
                        throw new WrongType(classCastException5, "dispatchGenericEvent", 4, obj4);
                    }
                    this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                    return Values.empty;
                }
                default:
                    return super.apply4(moduleMethod, obj, obj2, obj3, obj4);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * For selector 14, arguments are checked in order and the first failure returns a different
     * negative code for each position; slots written before that failure stay set, so a caller
     * must ignore the CallContext whenever the result is not 0.
     */
    @Override
    public int match4(ModuleMethod moduleMethod, Object obj, Object obj2, Object obj3, Object obj4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 9:
                callContext.value1 = obj;
                callContext.value2 = obj2;
                callContext.value3 = obj3;
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 14:
                if (!(obj instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = obj;
                if (!(obj2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = obj2;
                if (!(obj3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = obj3;
                if (!(obj4 instanceof Object[])) {
                    return -786428;
                }
                callContext.value4 = obj4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 15:
                if (!(obj instanceof Component)) {
                    return -786431;
                }
                callContext.value1 = obj;
                if (!(obj2 instanceof String)) {
                    return -786430;
                }
                callContext.value2 = obj2;
                // The third argument may be any value: apply4 reads it as a Scheme truth value.
                callContext.value3 = obj3;
                if (obj4 instanceof Object[]) {
                    callContext.value4 = obj4;
                    callContext.proc = moduleMethod;
                    callContext.pc = 4;
                    return 0;
                }
                return -786428;
        }
        // Every other selector, the two-argument ones included, goes to the superclass.
        return super.match4(moduleMethod, obj, obj2, obj3, obj4, callContext);
    }

    /**
     * Runs zero-argument procedures: most selectors call static lambdas of create that need no
     * $main, while 18, 20, 23, 26, 41 and 46 call instance methods on $main. Unlike the other
     * apply methods it has no catch, so a throwable leaves through the throws clause.
     */
    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        switch (moduleMethod.selector) {
            case 17:
                return create.lambda2();
            case 18:
                // $define has no result to pass on, so the call yields Values.empty.
                this.$main.$define();
                return Values.empty;
            case 19:
                return create.lambda3();
            case 20:
                return this.$main.create$Initialize();
            case 21:
                return create.lambda4();
            case 22:
                return create.lambda5();
            case 23:
                return this.$main.btn_premium$Click();
            case 24:
                return create.lambda6();
            case 25:
                return create.lambda7();
            case 26:
                return this.$main.AdMob_Banner1$AdClosed();
            case 27:
                return create.lambda8();
            case 28:
                return create.lambda9();
            case 29:
                return create.lambda10();
            case 30:
                return create.lambda11();
            case 31:
                return create.lambda12();
            case 32:
                return create.lambda13();
            case 33:
                return create.lambda14();
            case 34:
                return create.lambda15();
            case 35:
                return create.lambda16();
            case 36:
                return create.lambda17();
            case 37:
                return create.lambda18();
            // The default sits among the cases, but a switch does not depend on case order, so 38
            // to 53 still reach their own branches.
            default:
                return super.apply0(moduleMethod);
            case 38:
                return create.lambda19();
            case 39:
                return create.lambda20();
            case 40:
                return create.lambda21();
            case 41:
                return this.$main.Start$Click();
            case 42:
                return create.lambda22();
            case 43:
                return create.lambda23();
            case 44:
                return create.lambda24();
            case 45:
                return create.lambda25();
            case 46:
                return this.$main.AdMob_Banner2$AdClosed();
            case 47:
                return create.lambda26();
            case 48:
                return create.lambda27();
            case 49:
                return create.lambda28();
            case 50:
                return create.lambda29();
            case 52:
                return create.lambda30();
            case 53:
                return create.lambda31();
        }
    }

    /**
     * Matches the same selectors that apply0 handles, 17 to 50 plus 52 and 53; 51 is left out
     * because it is a two-argument procedure. A selector added to apply0 must also be listed here,
     * or the call is passed to super.match0.
     */
    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 52:
            case 53:
                callContext.proc = moduleMethod;
                // No values are stored, so pc 0 records an empty argument list.
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
