package unnamed;

/**
 * Proceed action once the details are parsed.
 */
final class EmergencyEntryParseCallback implements ParseCallback {

      /** Reference to the owning screen. */
    private final EmergencyLoadingScreen owner;

    /**
     * Constructor.
     * @param owner Reference to the owning screen.
     */
    EmergencyEntryParseCallback(final EmergencyLoadingScreen owner) {
      this.owner = owner;
    }

  /**
     * Define the functionality.
     */
    public final void onParsed() {
         // Stopped is set before the next screen is built, so the loading screen does not keep
         // running while the result screen takes over.
         this.owner.stopped = true;
        // Runs at the end of EmergencyEntryParser, so the shared entry list is already filled when
        // EmergencyTwoLinerScreen reads it.
        new EmergencyTwoLinerScreen(this.owner.midlet, this.owner.state,
                this.owner.city, this.owner.category);
   
    }
}
