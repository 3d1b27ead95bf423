/*
 * Logs the fetched event-detail text and hands it to a parser that reports to the form's detail
 * callback; errors are only logged.
 */
package unnamed;

final class EventDetailResponseListener implements ResponseListener {
    private final EventDetailForm owner;

    EventDetailResponseListener(EventDetailForm form) {
        this.owner = form;
    }

    public final void handleResponse(String data) {
        System.out.println("Response :" + data);
        new EventRecordParser(data, this.owner.detailCallback);
    }
    public final void handleError(String error) {
        System.out.println("Error :" + error);
    }
}
