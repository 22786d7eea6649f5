/*
 * Groups small static helpers used by the collage code with a dispatcher listener that forwards
 * each dispatched object to PathOperation.onDispatch.
 */
package app.collage.adapter;

import java.util.ArrayList;

import events.Dispatcher;
import operation.PathOperation;
import paths.PathItem;

public final class CollageHelper implements Dispatcher.ActionListener {

    public CollageHelper(int i, PathOperation.OperationType operationType, boolean z) {
    }

    @Override
    public void accept(Object obj) {
        ((PathOperation) obj).onDispatch();
    }

    /**
     * Maps 1 to 5 to operation names; any other value returns the string "null", not a null
     * reference.
     */
    public static String blendModeName(int i) {
        if (i == 1) {
            return "MERGE";
        }
        if (i == 2) {
            return "ADD";
        }
        if (i == 3) {
            return "SUBTRACT";
        }
        if (i == 4) {
            return "INTERSECT";
        }
        if (i != 5) {
            return "null";
        }
        return "EXCLUDE_INTERSECTIONS";
    }

    /**
     * Appends pathItem to the given list and returns a new empty list.
     */
    public static ArrayList addAndCreate(ArrayList arrayList, PathItem pathItem) {
        arrayList.add(pathItem);
        return new ArrayList<>();
    }

    /**
     * Appends the four strings in argument order.
     */
    public static void addAll(ArrayList arrayList, String str, String str2, String str3, String str4) {
        arrayList.add(str);
        arrayList.add(str2);
        arrayList.add(str3);
        arrayList.add(str4);
    }

    /**
     * Builds str + j + str2, e.g. ("a", 5, "b") gives "a5b"; the builder is returned so callers
     * can keep appending.
     */
    public static StringBuilder concat(String str, long j, String str2) {
        return new StringBuilder().append(str).append(j).append(str2);
    }
}
