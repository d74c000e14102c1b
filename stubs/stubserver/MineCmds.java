package stubserver;

/** Cmds of the stand-in server (see StubServer) for the user centre area (wallet, income, follows, messages, settings). */
class MineCmds {

    static void register(StubServer s) {
    }
}
