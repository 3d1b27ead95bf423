/*
 * Handles the add-favorite reply: both outcomes first cancel the form's pending request, then
 * either parse the reply for the form's favorite callback or show the error as an alert over the
 * form.
 */
package unnamed;

final class EventFavoriteResponseListener implements ResponseListener {
    private final EventDetailForm owner;

    EventFavoriteResponseListener(EventDetailForm form) {
        this.owner = form;
    }

    public final void handleResponse(String response) {
        EventDetailForm.cancelRequest(this.owner);
        new CountAndUrlParser(response,this.owner.addFavoriteCallback);
    }

    public final void handleError(String error) {
        EventDetailForm.cancelRequest(this.owner);
        AlertScreen alert=new AlertScreen ("Info", Styles.ALERT_STYLE);
        alert.setText(error);
        AppState.getDisplay().showScreenWithParent(alert, this.owner.form);
    }
}
