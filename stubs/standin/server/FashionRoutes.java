/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class FashionRoutes {

    static void register(StandInServer server) {
    }
}
