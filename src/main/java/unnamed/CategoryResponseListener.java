/*
 * Handles the category request's reply: the text is printed and handed, with the owner's
 * parseCallback, to a CategoryParser; errors are only printed.
 */
package unnamed;

final class CategoryResponseListener implements ResponseListener {
    private final CategoryLoadingScreen owner;

    CategoryResponseListener(CategoryLoadingScreen owner) { this.owner = owner; }

    public final void handleResponse(String response) {
        System.out.print(response);
        new CategoryParser(response, this.owner.parseCallback);
    }

    public final void handleError(String errorMessage) {
        System.out.print(errorMessage);
    }
}
