/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class StartRoutes {

    static void register(StandInServer server) {
    }
}
