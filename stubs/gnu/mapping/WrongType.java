package gnu.mapping;

/** Stand-in for Kawa 1.x's WrongType: a procedure was given an argument of the wrong type. */
public class WrongType extends RuntimeException {
    public final String procName;
    public final int argNo;

    public WrongType(ClassCastException cause, String procName, int argNo, Object arg) {
        super(procName + ": argument " + argNo + " has the wrong type: " + arg, cause);
        this.procName = procName;
        this.argNo = argNo;
    }
}
