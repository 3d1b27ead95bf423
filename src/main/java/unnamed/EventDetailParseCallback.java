/*
 * Once parsing ends, takes the owner form's event record from the shared table by its event id,
 * stores it on the form and displays it.
 */
package unnamed;

import java.util.Hashtable;

final class EventDetailParseCallback implements ParseCallback {
    private final EventDetailForm owner;

    EventDetailParseCallback(EventDetailForm form) {
        this.owner = form;
    }

    public final void onParsed() {
        Hashtable events=AppState.getEventRecordTable();
        // An id missing from the table yields null, which is stored and passed on unchanged.
        this.owner.eventDetail = (EventRecord)events.get(this.owner.eventId);
        this.owner.showEventDetail(this.owner.eventDetail);
    }
}
