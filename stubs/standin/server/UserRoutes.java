/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class UserRoutes {

    static void register(StandInServer server) {
    }
}
