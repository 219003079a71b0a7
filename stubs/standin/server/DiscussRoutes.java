/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class DiscussRoutes {

    static void register(StandInServer server) {
    }
}
