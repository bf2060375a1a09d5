/*
 * Groups the two listener interfaces of the auto-call screens. Both hand the chosen SearchResult
 * to the implementer: the call screen's listener for calling or cancelling, the list's listener
 * for calling or messaging.
 */
package contacts;

import model.SearchResult;

/**
 * What the auto-call screens do with a contact.
 */
public interface ContactActions {

    /**
     * The call screen's buttons: call the contact now, or cancel the call.
     */
    interface CallListener {
        void onCallContact(SearchResult contact);

        void onCallFinished();
    }

    /**
     * A contact picked in a list: a tap calls, a long press messages.
     */
    interface ContactClickListener {
        void onSmsClick(SearchResult contact);

        void onCallClick(SearchResult contact);
    }
}
