package stubserver;

/** Cmds of the stand-in server (see StubServer) for the news, interactive items and assets area. */
class CommunityCmds {

    static void register(StubServer s) {
    }
}
