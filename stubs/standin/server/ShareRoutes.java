/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class ShareRoutes {

    static void register(StandInServer server) {
    }
}
