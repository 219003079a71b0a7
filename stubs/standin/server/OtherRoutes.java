/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class OtherRoutes {

    static void register(StandInServer server) {
    }
}
