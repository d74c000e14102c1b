package stubserver;

/** Cmds of the stand-in server (see StubServer) for the orders and payment area. */
class OrderCmds {

    static void register(StubServer s) {
    }
}
