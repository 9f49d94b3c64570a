// Stand-in for the Firebase events Publisher (renamed).
package app.events;

public class EventPublisher {
}
