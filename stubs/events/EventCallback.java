// Stand-in for androidx.recyclerview AdapterHelper.Callback (renamed).
package events;

public interface EventCallback {
}
