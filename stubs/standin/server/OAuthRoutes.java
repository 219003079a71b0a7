/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class OAuthRoutes {

    static void register(StandInServer server) {
    }
}
