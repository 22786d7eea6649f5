package text;

/**
 * Names the file of one undo step, such as "tool_3.png".
 */
public final class StepNameBuilder {
    private StepNameBuilder() {
    }

    public static String build(StringBuilder prefix, int step, String suffix) {
        return prefix.append(step).append(suffix).toString();
    }
}
