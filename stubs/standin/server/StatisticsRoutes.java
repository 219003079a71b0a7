/*
 * Part of the stand-in content server (see StandInServer).
 */
package standin.server;

class StatisticsRoutes {

    static void register(StandInServer server) {
    }
}
