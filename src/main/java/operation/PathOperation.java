package operation;

/** An operation on a path, run when it is dispatched. */
public interface PathOperation {
    enum OperationType {
        MERGE, ADD, SUBTRACT, INTERSECT, EXCLUDE_INTERSECTIONS
    }

    void onDispatch();
}
