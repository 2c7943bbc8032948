package gnu.expr;

import gnu.mapping.CallContext;

/**
 * Stand-in for Kawa 1.x's ModuleBody: the base of a module's frame, which routes calls to its
 * procedures by selector. These defaults refuse, so a selector that a frame does not handle ends here.
 */
public class ModuleBody {
    public Object apply0(ModuleMethod method) throws Throwable {
        throw refuse(method);
    }

    public Object apply1(ModuleMethod method, Object arg1) {
        throw refuse(method);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        throw refuse(method);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw refuse(method);
    }

    public int match0(ModuleMethod method, CallContext ctx) {
        return -1;
    }

    public int match1(ModuleMethod method, Object arg1, CallContext ctx) {
        return -1;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext ctx) {
        return -1;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
        return -1;
    }

    static RuntimeException refuse(ModuleMethod method) {
        return new IllegalArgumentException("no such call of " + method.name + " (selector " + method.selector + ")");
    }
}
