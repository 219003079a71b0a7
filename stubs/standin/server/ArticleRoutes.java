/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class ArticleRoutes {

    static void register(StandInServer server) {
    }
}
