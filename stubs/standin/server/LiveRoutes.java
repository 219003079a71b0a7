/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class LiveRoutes {

    static void register(StandInServer server) {
    }
}
