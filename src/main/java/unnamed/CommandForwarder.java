package unnamed;

/**
 * Forwards incoming commands to a ListOwner implementation.
 */
final class CommandForwarder implements CommandActionHandler {

    private final ListOwner owner;



    CommandForwarder(ListOwner owner) {

        this.owner = owner;

    }


    /**
     * Only the command is passed on; the source argument is dropped.
     */
    public final void commandAction(MenuCommand c, DisplayableScreen s) {
        owner.onCommand(c);

    }
}
