package stubserver;

/** Cmds of the stand-in server (see StubServer) for the service area (categories, services, providers, service points). */
class ServiceCmds {

    static void register(StubServer s) {
    }
}
