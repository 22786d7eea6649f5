/*
 * Holds one shared raw empty list, which is immutable because Collections.emptyList rejects
 * changes.
 */
package util;

import java.util.Collections;
import java.util.List;

/**
 * Shared list constants.
 */
public final class CommonLists {
    private CommonLists() {
    }

    @SuppressWarnings("rawtypes")
    public static final List EMPTY = Collections.emptyList();
}
