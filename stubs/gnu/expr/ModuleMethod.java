package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

/**
 * Stand-in for Kawa 1.x's ModuleMethod: a procedure of a module, known to it by selector. A call
 * goes as in Kawa: the module's matchN checks the arguments, then its applyN runs the call.
 */
public class ModuleMethod {
    public final ModuleBody module;
    public final int selector;
    public final Object name;

    /** numArgs is taken as Kawa takes it, but not kept: the module's matchN decides which calls fit. */
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    public Object applyN(Object... args) throws Throwable {
        CallContext ctx = new CallContext();
        int code = switch (args.length) {
            case 0 -> module.match0(this, ctx);
            case 1 -> module.match1(this, args[0], ctx);
            case 2 -> module.match2(this, args[0], args[1], ctx);
            case 4 -> module.match4(this, args[0], args[1], args[2], args[3], ctx);
            default -> -1;
        };
        // -786431 flags argument 1, -786430 argument 2, and so on; other codes flag none.
        int position = code + 786432;
        if (code != 0) {
            throw position > 0 && position <= args.length
                ? new WrongType(null, String.valueOf(name), position, args[position - 1]) : ModuleBody.refuse(this);
        }
        return switch (ctx.pc) {
            case 0 -> module.apply0(this);
            case 1 -> module.apply1(this, ctx.value1);
            case 2 -> module.apply2(this, ctx.value1, ctx.value2);
            default -> module.apply4(this, ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        };
    }
}
