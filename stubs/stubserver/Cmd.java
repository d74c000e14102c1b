package stubserver;

import java.util.Map;

/**
 * One server cmd of the stand-in server (see StubServer): answers a request from the stored data.
 */
public interface Cmd {
    /** req is the request JSON as a map (Strings, Lists, Maps); the answer is written out as JSON. */
    Map<String, Object> run(Map<String, Object> req, Store db);
}
