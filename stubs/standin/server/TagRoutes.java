/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class TagRoutes {

    static void register(StandInServer server) {
    }
}
