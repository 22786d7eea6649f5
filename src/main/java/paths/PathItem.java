package paths;

/** One entry of a path list. */
public class PathItem {
}
