/*
 * Reports a request's outcome: its NamedPayload on success, an Exception on failure.
 */
package unnamed;

public interface ResponseListener {
   void onSuccess(HttpRequest request, NamedPayload payload);
 
   void onFailure(HttpRequest request, Exception exception);
}
