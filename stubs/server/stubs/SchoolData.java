// Stand-in school server's data and endpoints (see SchoolServer): in memory, changed by the requests the app sends.
package stubs;

public class SchoolData {

    static void install(SchoolServer server) {
    }
}
