/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class SearchRoutes {

    static void register(StandInServer server) {
    }
}
